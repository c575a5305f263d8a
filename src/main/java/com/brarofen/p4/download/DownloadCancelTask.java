package com.brarofen.p4.download;

final class DownloadCancelTask implements Runnable {

  private final DownloadManager manager;
  private final DownloadInfo info;

  DownloadCancelTask(DownloadManager manager, DownloadInfo info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  public final void run() {
    manager.deleteInternal(info);
  }
}
