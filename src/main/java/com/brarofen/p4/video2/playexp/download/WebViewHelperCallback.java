package com.brarofen.p4.video2.playexp.download;

import com.brarofen.base.log.Log;
import com.brarofen.p4.webdownload.download.WebViewJavascriptBridge;
import com.brarofen.p4.webdownload.download.video.PlayExpStateReporter;

/** The page's script said it is ready: its videos are asked for once the page has finished. */
final class WebViewHelperCallback implements PlayExpStateReporter.PlayListener {
  private final WebDownloadWorkerVideo worker;

  WebViewHelperCallback(WebDownloadWorkerVideo worker) {
    this.worker = worker;
  }

  @Override
  public void onCommand(String command, String data,
      WebViewJavascriptBridge.ResponseCallback callback) {
    if ("ready".equals(command)) {
      worker.onReadyCalled = true;
      worker.playExpLoadingHandler.sendEmptyMessage(3);
    } else {
      Log.d("videowebdownload-worker", command + " " + data);
    }
  }
}
