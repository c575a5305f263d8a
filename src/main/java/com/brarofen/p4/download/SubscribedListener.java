package com.brarofen.p4.download;

import java.util.List;

/**
 * Runs a query off the main thread and hands the result to its callback on the main thread.
 */
final class SubscribedListener implements Runnable {

  private final DownloadManager manager;
  private final DownloadQueryRequest queryRequest;

  SubscribedListener(DownloadManager manager, DownloadQueryRequest queryRequest) {
    this.manager = manager;
    this.queryRequest = queryRequest;
  }

  @Override
  public final void run() {
    final List<DownloadInfo> result = manager.query(queryRequest.filter);
    manager.mainHandler.post(new Runnable() {
      @Override
      public void run() {
        queryRequest.callback.onQueried(result);
      }
    });
  }
}
