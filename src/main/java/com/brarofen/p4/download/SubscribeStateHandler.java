package com.brarofen.p4.download;

/**
 * Creates a requested download off the main thread.
 */
final class SubscribeStateHandler implements Runnable {

  private final DownloadManager manager;
  private final DownloadRequest request;

  SubscribeStateHandler(DownloadManager manager, DownloadRequest request) {
    this.manager = manager;
    this.request = request;
  }

  @Override
  public final void run() {
    DownloadManager.createDownloadFor(manager, request);
  }
}
