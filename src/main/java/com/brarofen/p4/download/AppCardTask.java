package com.brarofen.p4.download;

/**
 * The action of an app card's download button: a running download pauses, a paused or failed
 * one resumes.
 */
final class AppCardTask implements Runnable {

  private final DownloadManager manager;
  private final DownloadInfo info;

  AppCardTask(DownloadManager manager, DownloadInfo info) {
    this.manager = manager;
    this.info = info;
  }

  @Override
  public final void run() {
    switch (info.getStatus()) {
      case DOWNLOADING:
      case PENDING:
        manager.pauseInternal(info);
        break;
      case PAUSED:
        manager.resumeInternal(info);
        break;
      case FAILED:
        manager.retryInternal(info);
        break;
      default:
        break;
    }
  }
}
