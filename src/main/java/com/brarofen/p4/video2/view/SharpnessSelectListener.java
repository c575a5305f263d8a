package com.brarofen.p4.video2.view;

import com.brarofen.p4.video.model.VideoSharpness;
import com.brarofen.p4.video2.adapter.VideoSourceAdapter;

/** A sharpness was chosen: it becomes the one to confirm. */
final class SharpnessSelectListener implements VideoSourceAdapter.RowClickListener {
  private final VideoSourceSelectedView view;

  SharpnessSelectListener(VideoSourceSelectedView view) {
    this.view = view;
  }

  @Override
  public void onRowClick(VideoSourceAdapter.Row row) {
    view.selectedSharpness = VideoSharpness.getVideoSharpness(row.alias);
  }
}
