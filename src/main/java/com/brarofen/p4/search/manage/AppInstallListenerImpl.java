package com.brarofen.p4.search.manage;

import com.brarofen.appmanager.AppInstallListener;
import com.brarofen.appmanager.LocalAppInfo;

/**
 * Tells the in-app search manager of each app installed, so that it opens what was waiting for it.
 */
final class AppInstallListenerImpl implements AppInstallListener {

  private final InAppSearchManager manager;

  AppInstallListenerImpl(InAppSearchManager manager) {
    this.manager = manager;
  }

  @Override
  public void onAppInstalled(LocalAppInfo app) {
    InAppSearchManager.onAppInstalled(manager, app);
  }

  @Override
  public void onAppUninstalled(String packageName) {}
}
