package com.brarofen.p4;

import com.brarofen.p4.download.DownloadManager;

/**
 * Start work of the :athena process: the download records are read again, so this process sees
 * downloads that the main process started.
 */
final class ProcessInitTask implements Runnable {

  private final PhoenixApplication application;

  ProcessInitTask(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void run() {
    DownloadManager.getInstance().refresh();
  }
}
