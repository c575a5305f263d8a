package com.brarofen.p4;

import com.brarofen.appmanager.AppManager;
import com.brarofen.p4.app.controller.AppMd5ScanController;

/**
 * Keeps each scanned MD5 with the app's record in AppManager.
 */
final class Md5ScanCallback implements AppMd5ScanController.ScanListener {

  private final PhoenixApplication application;

  Md5ScanCallback(PhoenixApplication application) {
    this.application = application;
  }

  @Override
  public final void onMd5Scanned(String packageName, String md5) {
    AppManager.getInstance().updateMd5(packageName, md5);
  }
}
