package com.brarofen.wan.launcher.manager;

import java.util.Set;

/**
 * Tells the manager's listeners, on the main thread, that the message count has changed.
 */
final class NotifyListenersTask implements Runnable {

  private final FolderMessageManager manager;
  private final Set packages;
  private final int count;

  NotifyListenersTask(FolderMessageManager manager, Set packages, int count) {
    this.manager = manager;
    this.packages = packages;
    this.count = count;
  }

  @Override
  public void run() {
    for (FolderMessageManager.RefreshCallback callback : manager.listeners.getListeners()) {
      callback.onRefresh();
    }
  }
}
