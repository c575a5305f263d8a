package com.brarofen.phoenix.controller;

/**
 * Runs one notification for one ZipManager listener (posted to the main thread).
 */
final class SubscribedListener implements Runnable {

  private final ZipManager manager;
  private final ZipManager.Notifier notifier;
  private final ZipManager.Listener listener;

  SubscribedListener(ZipManager manager, ZipManager.Notifier notifier,
      ZipManager.Listener listener) {
    this.manager = manager;
    this.notifier = notifier;
    this.listener = listener;
  }

  @Override
  public void run() {
    notifier.dispatch(listener);
  }
}
