package com.brarofen.p4.download;

import com.brarofen.phoenix.controller.ZipManager;

/**
 * When a game's data packet is unpacked, the finished download is processed again, which now
 * installs the game.
 */
final class ZipListener implements ZipManager.Listener {

  private final DownloadManager manager;

  ZipListener(DownloadManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onStatusChanged(final String key, ZipManager.ZipStatus state) {
    if (state != ZipManager.ZipStatus.SUCCESS) {
      return;
    }
    manager.executor.execute(new Runnable() {
      @Override
      public void run() {
        DownloadInfo info = manager.getDownloadInfo(key);
        if (info != null) {
          DownloadManager.handleDownloadSuccess(manager, info);
        }
      }
    });
  }

  @Override
  public final void onProgress(String key, int progress) {
  }
}
