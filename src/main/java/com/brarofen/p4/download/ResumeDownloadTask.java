package com.brarofen.p4.download;

final class ResumeDownloadTask implements Runnable {

  private final DownloadManager manager;
  private final DownloadInfo info;
  private final boolean isRetry;

  ResumeDownloadTask(DownloadManager manager, DownloadInfo info, boolean isRetry) {
    this.manager = manager;
    this.info = info;
    this.isRetry = isRetry;
  }

  @Override
  public final void run() {
    DownloadManager.resumeDownloadFor(manager, info, isRetry);
  }
}
