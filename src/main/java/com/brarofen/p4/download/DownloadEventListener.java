package com.brarofen.p4.download;

import com.brarofen.download.listener.InnerDownloadListener;
import com.brarofen.download.rpc.InnerDownloadInfo;
import com.brarofen.p4.download.notification.CommonDownloadNotifier;

/**
 * Hands the engine's events on: a status change goes through DownloadManager.onDownloadChanged
 * (notifications, observers) and, for a finished download, its post-processing (install, media
 * scan); progress updates the download notification and goes to the observers.
 */
final class DownloadEventListener implements InnerDownloadListener {

  private final DownloadManager manager;

  DownloadEventListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onStatusChanged(InnerDownloadInfo innerInfo) {
    DownloadInfo info;
    try {
      info = DownloadInfoFactory.getDownloadInfoOrThrow(innerInfo);
    } catch (DownloadInfoFactory.DownloadInfoNotReadyException e) {
      // a group waits until all of its downloads are known
      return;
    }
    manager.onDownloadChanged(info);
    if (info.getStatus() == DownloadInfo.Status.SUCCESS) {
      DownloadManager.handleDownloadSuccess(manager, info);
    }
  }

  @Override
  public final void onProgressChanged(InnerDownloadInfo innerInfo) {
    DownloadInfo info = DownloadInfoFactory.getDownloadInfo(innerInfo);
    if (info.isVisible()) {
      CommonDownloadNotifier.getInstance().onDownloadChanged(info);
    }
    DownloadManager.notifyListenersFor(manager, info, manager.downloadObservers);
  }
}
