package com.brarofen.p4;

/**
 * Main-process start work that may block: the upgrade pre-download.
 */
final class BackgroundInitTask implements Runnable {

  private final PhoenixApplication application;

  BackgroundInitTask(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void run() {
    PhoenixApplication.startPredownload(application);
  }
}
