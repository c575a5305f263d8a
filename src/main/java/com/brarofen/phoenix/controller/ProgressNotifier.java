package com.brarofen.phoenix.controller;

/**
 * Tells a ZipManager listener how far a job has got, in percent.
 */
final class ProgressNotifier implements ZipManager.Notifier {

  private final ZipManager manager;
  private final String key;
  private final int progress;

  ProgressNotifier(ZipManager manager, String key, int progress) {
    this.manager = manager;
    this.key = key;
    this.progress = progress;
  }

  @Override
  public void dispatch(ZipManager.Listener listener) {
    listener.onProgress(key, progress);
  }
}
