package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.AppFunction;

/**
 * An installed app's upgrade as plugins see it. The store keeps the versions, addresses and sizes;
 * what it doesn't keep (checksums, change log, counts, market) reads as empty.
 */
final class UpgradeInfoWrapper implements AppFunction.UpgradeInfo {

  private final com.brarofen.appmanager.LocalAppInfo.UpgradeInfo info;

  UpgradeInfoWrapper(com.brarofen.appmanager.LocalAppInfo.UpgradeInfo info) {
    this.info = info;
  }

  @Override public String getPatchUrl() { return info.getPatchUrl(); }
  @Override public long getPatchSize() { return info.getPatchSize(); }
  @Override public String getPatchMD5() { return null; }
  @Override public String getFullUrl() { return info.getFullUrl(); }
  @Override public long getFullSize() { return info.getFullSize(); }
  @Override public String getFullMD5() { return null; }
  @Override public String getLastModifiedTime() { return null; }
  @Override public long getLastModified() { return 0; }
  @Override public int getDownloadCount() { return 0; }
  @Override public String getChangeLog() { return null; }
  @Override public int getVersionCode() { return info.getVersionCode(); }
  @Override public String getVersionName() { return info.getVersionName(); }
  @Override public boolean isSuperior() { return false; }
  @Override public boolean isSignatureMatch() { return true; }
  @Override public String getRecommendedType() { return null; }
  @Override public boolean isImportantUpdate() { return info.isImportant(); }
  @Override public String getDetailUrl() { return null; }
  @Override public boolean isPatchUpgradable() { return info.isPatchUpgradable(); }
  @Override public boolean hasPatch() { return info.getPatchUrl() != null; }
  @Override public String getMarket() { return null; }
}
