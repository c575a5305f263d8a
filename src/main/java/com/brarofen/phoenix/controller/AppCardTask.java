package com.brarofen.phoenix.controller;

/**
 * Tells a ZipManager listener that a job's status changed.
 */
final class AppCardTask implements ZipManager.Notifier {

  private final ZipManager manager;
  private final String key;
  private final ZipManager.ZipStatus status;

  AppCardTask(ZipManager manager, String key, ZipManager.ZipStatus status) {
    this.manager = manager;
    this.key = key;
    this.status = status;
  }

  @Override
  public void dispatch(ZipManager.Listener listener) {
    listener.onStatusChanged(key, status);
  }
}
