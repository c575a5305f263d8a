package com.brarofen.p4.download;

import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.p4.PhoenixApplication;

/**
 * A download scheduled for wifi: resumed now when wifi is up, otherwise left waiting for
 * resumeWaitingDownloads.
 */
final class ScheduleDownloadTask implements Runnable {

  private final DownloadManager manager;
  private final DownloadInfo info;

  ScheduleDownloadTask(DownloadManager manager, DownloadInfo info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  public final void run() {
    if (NetworkUtil.isWifiConnected(PhoenixApplication.getAppContext())) {
      manager.resumeInternal(info);
    }
  }
}
