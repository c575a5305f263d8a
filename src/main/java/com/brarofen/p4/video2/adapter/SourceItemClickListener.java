package com.brarofen.p4.video2.adapter;

import android.view.View;

/**
 * Click on one source row: it becomes the selected row and the adapter's listener is told.
 */
class SourceItemClickListener implements View.OnClickListener {

  private final VideoSourceAdapter adapter;
  private final VideoSourceAdapter.Row row;

  SourceItemClickListener(VideoSourceAdapter adapter, VideoSourceAdapter.Row row) {
    this.adapter = adapter;
    this.row = row;
  }

  @Override
  public void onClick(View view) {
    adapter.selectedRow = row;
    adapter.notifyDataSetChanged();
    if (adapter.listener != null) {
      adapter.listener.onRowClick(row);
    }
  }
}
