package com.brarofen.p4.download;

import com.brarofen.download.listener.TaskListener;
import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Notes when each download record is created, so its duration can be reported at its end.
 */
final class TaskEventListener implements TaskListener {

  private final DownloadManager manager;

  TaskEventListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onTaskAdded(InnerDownloadInfo info) {
    synchronized (manager.startTimes) {
      manager.startTimes.put(info.id, System.currentTimeMillis());
    }
  }

  @Override
  public final void onTaskRemoved(InnerDownloadInfo info) {
  }
}
