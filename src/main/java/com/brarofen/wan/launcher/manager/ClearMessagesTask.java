package com.brarofen.wan.launcher.manager;

/**
 * Deletes the saved gift messages.
 */
final class ClearMessagesTask implements Runnable {

  private final FolderMessageManager manager;

  ClearMessagesTask(FolderMessageManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    LoadMessagesTask.file().delete();
  }
}
