package com.brarofen.p4;

import com.brarofen.p4.background.BackgroundServiceSettingHelper;

/**
 * Main-process start work that waits until the first screen is up: following the background
 * settings (onTerminate stops it again) and creating the image loader.
 */
final class DelayedInitTask implements Runnable {

  private final PhoenixApplication application;

  DelayedInitTask(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void run() {
    BackgroundServiceSettingHelper.getInstance().registerPrefListener();
    PhoenixApplication.getImageLoader();
  }
}
