package com.brarofen.p4.view;

/**
 * After the cover's first layout: its listener gets the height the cover pinned.
 */
final class OffsetNotifier implements Runnable {

  private final HomePageCoverView coverView;

  OffsetNotifier(HomePageCoverView coverView) {
    this.coverView = coverView;
  }

  @Override
  public void run() {
    if (coverView.offsetListener != null) {
      coverView.offsetListener.onOffsetChanged(coverView.getFixedHeight());
    }
  }
}
