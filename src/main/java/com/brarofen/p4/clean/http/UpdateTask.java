package com.brarofen.p4.clean.http;

/** Runs an update of the clean rules off the main thread. */
final class UpdateTask implements Runnable {

  private final GarbageOnlineConfig config;

  UpdateTask(GarbageOnlineConfig config) {
    this.config = config;
  }

  @Override
  public void run() {
    config.updateOnlineConfig();
  }
}
