package com.brarofen.p4.video2.playexp.download;

import com.brarofen.p4.webdownload.download.video.VideoManager;

/** Keeps the fetched play-exp script and injects it once the page's title has come. */
final class JsLoadCallback implements VideoManager.JsCallback {
  private final WebDownloadWorkerVideo worker;

  JsLoadCallback(WebDownloadWorkerVideo worker) {
    this.worker = worker;
  }

  @Override
  public void onJsLoaded(String javascript) {
    worker.javascript = javascript;
    worker.playExpLoadingHandler.sendEmptyMessage(0);
  }
}
