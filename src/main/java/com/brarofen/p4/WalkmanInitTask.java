package com.brarofen.p4;

import com.brarofen.p4.download.DownloadManager;

/**
 * Start work of the walkman (music player) process: the download records are read again, so
 * downloaded songs are seen.
 */
final class WalkmanInitTask implements Runnable {

  private final PhoenixApplication application;

  WalkmanInitTask(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void run() {
    DownloadManager.getInstance().refresh();
  }
}
