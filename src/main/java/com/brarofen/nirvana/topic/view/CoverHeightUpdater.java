package com.brarofen.nirvana.topic.view;

/**
 * Recomputes the cover's height once an added extra view has been laid out.
 */
final class CoverHeightUpdater implements Runnable {

  private final TopicCoverView coverView;

  CoverHeightUpdater(TopicCoverView coverView) {
    this.coverView = coverView;
  }

  @Override
  public void run() {
    coverView.updateHeight();
  }
}
