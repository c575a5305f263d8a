package com.brarofen.p4.video2.view;

import com.brarofen.p4.video2.adapter.VideoSourceAdapter;

/** A download source was chosen: it becomes the one to confirm, with whether it is private. */
final class DownloadSourceSelectListener implements VideoSourceAdapter.RowClickListener {
  private final VideoSourceSelectedView view;

  DownloadSourceSelectListener(VideoSourceSelectedView view) {
    this.view = view;
  }

  @Override
  public void onRowClick(VideoSourceAdapter.Row row) {
    view.selectedSource = row.source;
    view.sourceIsPrivate = row.isPrivate;
  }
}
