package com.brarofen.plugin.bridge.utility;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.DownloadFunction;

/**
 * Calls the host's resume of one download off the caller's thread.
 */
final class DownloadResumeTask extends Thread {

  private final String downloadId;

  DownloadResumeTask(String downloadId) {
    this.downloadId = downloadId;
  }

  @Override
  public void run() {
    PlatformProvider.getFunction(DownloadFunction.class).resume(downloadId);
  }
}
