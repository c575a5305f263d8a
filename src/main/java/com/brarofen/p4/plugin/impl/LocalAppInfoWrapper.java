package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.AppFunction;

import java.io.File;

/**
 * An installed app as plugins see it.
 */
final class LocalAppInfoWrapper implements AppFunction.LocalAppInfo {

  private final com.brarofen.appmanager.LocalAppInfo info;

  LocalAppInfoWrapper(com.brarofen.appmanager.LocalAppInfo info) {
    this.info = info;
  }

  @Override public String getTitle() { return info.getTitle(); }
  @Override public String getPackageName() { return info.getPackageName(); }
  @Override public long getSize() {
    return info.getApkPath() == null ? 0 : new File(info.getApkPath()).length();
  }
  @Override public String getSourceDir() { return info.getApkPath(); }
  @Override public int getVersionCode() { return info.getVersionCode(); }
  @Override public String getVersionName() { return info.getVersionName(); }
  @Override public AppFunction.UpgradeInfo getUpgradeInfo() {
    return info.getUpgradeInfo() == null ? null
        : AppFunctionImpl.convertUpgradeInfo(info.getUpgradeInfo());
  }
  @Override public boolean isUpgradeIgnored() { return info.isUpgradeIgnored(); }
  @Override public boolean isUpgradable() { return info.isUpgradable(); }
  @Override public boolean isNotRecommendedUpgradable() {
    return info.isUpgradable() && !info.isImportantUpgradable();
  }
}
