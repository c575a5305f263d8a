package com.brarofen.p4.plugin.impl;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.plugin.bridge.function.AppFunction;

/**
 * An app of a web API list as plugins see it: not installed, so nothing local is known.
 */
final class LocalAppInfoFromLite implements AppFunction.LocalAppInfo {

  private final AppLiteInfo info;

  LocalAppInfoFromLite(AppLiteInfo info) {
    this.info = info;
  }

  @Override public String getTitle() { return info.getTitle(); }
  @Override public String getPackageName() { return info.getPackageName(); }
  @Override public long getSize() { return 0; }
  @Override public String getSourceDir() { return null; }
  @Override public int getVersionCode() { return info.getAppLiteVersionCode(); }
  @Override public String getVersionName() { return info.getAppLiteVersionName(); }
  @Override public AppFunction.UpgradeInfo getUpgradeInfo() { return null; }
  @Override public boolean isUpgradeIgnored() { return false; }
  @Override public boolean isUpgradable() { return false; }
  @Override public boolean isNotRecommendedUpgradable() { return false; }
}
