package com.brarofen.plugin.bridge.utility;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.DownloadFunction;
import com.brarofen.plugin.bridge.function.download.DownloadRequest;

/**
 * Starts one download with the host off the caller's thread.
 */
final class DownloadStartTask extends Thread {

  private final DownloadRequest request;

  DownloadStartTask(DownloadRequest request) {
    this.request = request;
  }

  @Override
  public void run() {
    PlatformProvider.getFunction(DownloadFunction.class).start(request);
  }
}
