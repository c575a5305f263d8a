package com.brarofen.p4.clean.onlineconfig;

/** Fetches the clean online config off the calling thread. */
final class FetchConfigRunnable implements Runnable {

  private final CleanOnlineConfigController controller;

  FetchConfigRunnable(CleanOnlineConfigController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.fetchOnlineConfig();
  }
}
