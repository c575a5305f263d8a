package com.brarofen.p4.download;

import android.content.Intent;

import com.brarofen.download.listener.EngineListener;
import com.brarofen.p4.PhoenixApplication;

/**
 * Keeps DownloadService running while the engine transfers and stops it when the engine is idle.
 */
final class EngineStateListener implements EngineListener {

  private final DownloadManager manager;

  EngineStateListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onEngineBusy() {
    if (!manager.serviceStarted) {
      manager.startDownloadService();
    }
  }

  @Override
  public final void onEngineIdle() {
    if (manager.serviceStarted) {
      PhoenixApplication.getAppContext().stopService(
          new Intent(PhoenixApplication.getAppContext(), DownloadService.class));
      manager.serviceStarted = false;
    }
  }
}
