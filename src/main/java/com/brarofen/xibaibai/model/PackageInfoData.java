/*
 * Carries a list of per-app upload records together with an SDK version number, and exposes
 * setters only.
 */
package com.brarofen.xibaibai.model;

import java.io.Serializable;
import java.util.List;

public class PackageInfoData implements Serializable {
  private List<UploadPackageInfo> apps;
  private int sdkVersion;

  public void setApps(List<UploadPackageInfo> apps) {
    this.apps = apps;
  }

  public void setSdkVersion(int sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
