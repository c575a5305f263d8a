package com.brarofen.appmanager;

/** Told on the main thread when an app is installed or uninstalled. */
public interface AppInstallListener {

  /** A new app, or a new version of an installed one. */
  void onAppInstalled(LocalAppInfo app);

  void onAppUninstalled(String packageName);
}
