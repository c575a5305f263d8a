package com.brarofen.p4.plugin.impl;

import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.plugin.bridge.function.AppFunction;

/**
 * Tells a plugin's listener of the apps installed, replaced and removed.
 */
final class AppChangeListenerAdapter implements LocalAppChangedListener {

  private final AppFunctionImpl function;
  private final AppFunction.AppChangeListener listener;

  AppChangeListenerAdapter(AppFunctionImpl function, AppFunction.AppChangeListener listener) {
    this.function = function;
    this.listener = listener;
  }

  @Override
  public final void onAppAdded(LocalAppInfo app) {
    listener.onInstalled(app.getPackageName(), false);
  }

  @Override
  public final void onAppRemoved(String packageName) {
    listener.onUninstalled(packageName, false);
  }

  @Override
  public final void onAppChanged(LocalAppInfo app) {
    listener.onReplaced(app.getPackageName(), false);
  }
}
