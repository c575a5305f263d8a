package com.brarofen.download.listener;

import com.brarofen.download.rpc.InnerDownloadInfo;

/**
 * Hears when a download record is created or removed.
 */
public interface TaskListener {
  void onTaskAdded(InnerDownloadInfo info);

  void onTaskRemoved(InnerDownloadInfo info);
}
