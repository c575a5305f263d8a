package com.brarofen.plugin.bridge.utility;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.DownloadFunction;

/**
 * Calls the host's cancel of one download off the caller's thread.
 */
final class DownloadCancelTask extends Thread {

  private final String downloadId;

  DownloadCancelTask(String downloadId) {
    this.downloadId = downloadId;
  }

  @Override
  public void run() {
    PlatformProvider.getFunction(DownloadFunction.class).cancel(downloadId);
  }
}
