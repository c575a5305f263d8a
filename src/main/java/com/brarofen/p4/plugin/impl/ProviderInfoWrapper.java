package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.MusicFunction;

/**
 * Shows the host's music provider record as the plugin's ProviderInfo.
 */
final class ProviderInfoWrapper implements MusicFunction.ProviderInfo {

  private final com.brarofen.p4.music.http.model.ProviderInfo model;

  ProviderInfoWrapper(com.brarofen.p4.music.http.model.ProviderInfo model) {
    this.model = model;
  }

  @Override
  public long getId() {
    return model.id;
  }

  @Override
  public String getName() {
    return model.name;
  }

  @Override
  public String getFilterLevel() {
    return model.filterLevel;
  }

  @Override
  public String getAppDownloadUrl() {
    return model.appDownloadUrl;
  }

  @Override
  public String getDomains() {
    return model.domains;
  }

  @Override
  public int getAppVersionCode() {
    return model.appVersionCode;
  }

  @Override
  public String getOpenPatterns() {
    return model.openPatterns;
  }

  @Override
  public String getSourceWeight() {
    return model.sourceWeight;
  }

  @Override
  public long getCreation() {
    return model.creation;
  }

  @Override
  public String getModification() {
    return model.modification;
  }

  @Override
  public String getIconUrl() {
    return model.iconUrl;
  }

  @Override
  public boolean isOnline() {
    return model.online;
  }

  @Override
  public int getPromotType() {
    return model.promotType;
  }

  @Override
  public String getPackageName() {
    return model.packageName;
  }

  @Override
  public int getOpenType() {
    return model.openType;
  }
}
