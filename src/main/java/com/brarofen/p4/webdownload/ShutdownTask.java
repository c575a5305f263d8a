package com.brarofen.p4.webdownload;

/**
 * Stops the service's web downloads after it is destroyed.
 */
final class ShutdownTask implements Runnable {

  private final WebDownloadService service;

  ShutdownTask(WebDownloadService service) {
    this.service = service;
  }

  @Override
  public void run() {
    service.downloadController.shutdown();
  }
}
