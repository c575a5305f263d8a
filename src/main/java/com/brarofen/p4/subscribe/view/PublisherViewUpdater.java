package com.brarofen.p4.subscribe.view;

/** Fills the profile header from its publisher, on the main thread. */
final class PublisherViewUpdater implements Runnable {

  private final PublisherProfileHeaderView view;

  PublisherViewUpdater(PublisherProfileHeaderView view) {
    this.view = view;
  }

  @Override
  public void run() {
    PublisherProfileHeaderView.updateViews(view);
  }
}
