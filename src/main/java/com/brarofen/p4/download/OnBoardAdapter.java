package com.brarofen.p4.download;

import com.brarofen.p4.video.util.VideoLogger;

/**
 * Sends a video download's monitor event off the main thread.
 */
final class OnBoardAdapter implements Runnable {

  private final DownloadManager manager;
  private final VideoLogger.MonitorRequest monitorRequest;

  OnBoardAdapter(DownloadManager manager, VideoLogger.MonitorRequest monitorRequest) {
    this.manager = manager;
    this.monitorRequest = monitorRequest;
  }

  @Override
  public final void run() {
    VideoLogger.send(monitorRequest);
  }
}
