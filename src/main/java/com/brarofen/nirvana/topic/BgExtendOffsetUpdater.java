package com.brarofen.nirvana.topic;

import android.widget.RelativeLayout;

/**
 * Moves the cover's dark background panel up by the offset the scroll position gives.
 */
final class BgExtendOffsetUpdater implements Runnable {

  private final TopicListViewScrollListener listener;
  private final RelativeLayout.LayoutParams params;
  private final int offset;

  BgExtendOffsetUpdater(TopicListViewScrollListener listener, RelativeLayout.LayoutParams params,
      int offset) {
    this.listener = listener;
    this.params = params;
    this.offset = offset;
  }

  @Override
  public void run() {
    // Every layout of the list reports a scroll and posts this again: setting the same margin
    // again would lay the list out again, without end.
    if (params.bottomMargin == offset) {
      return;
    }
    params.bottomMargin = offset;
    listener.coverView.bgExtendView.setLayoutParams(params);
  }
}
