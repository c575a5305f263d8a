package com.brarofen.p4.download;

import com.brarofen.utils.ListenerList;

/**
 * Tells each listener of a snapshot of a download's new state (runs on the main thread).
 */
final class NotifyObserversTask implements Runnable {

  private final DownloadManager manager;
  private final ListenerList.Snapshot<DownloadListener> snapshot;
  private final DownloadInfo downloadInfo;

  NotifyObserversTask(DownloadManager manager, ListenerList.Snapshot<DownloadListener> snapshot,
      DownloadInfo downloadInfo) {
    this.manager = manager;
    this.snapshot = snapshot;
    this.downloadInfo = downloadInfo;
  }

  @Override
  public final void run() {
    for (DownloadListener listener : snapshot.getListeners()) {
      listener.onStatus(downloadInfo);
    }
  }
}
