package com.brarofen.entities.app;

/**
 * Read side of one app as its detail page shows it.
 */
public interface IAppDetailInfo {
  String getAppDetailPackageName();

  String getAppDetailTitle();

  String getAppDetailIcon();

  int getAppDetailVersionCode();

  String getAppDetailVersionName();

  long getAppDetailSize();

  String getAppDetailDownloadUrl();

  String getAppDetailDescription();
}
