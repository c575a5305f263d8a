/*
 * Describes one installed app for upload: package name and title, version code and name, two hash
 * strings, a permission list and a set of package names. It exposes setters only and no getters.
 */
package com.brarofen.xibaibai.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class UploadPackageInfo implements Serializable {
  private String cerStrMd5;

  private String fileMd5;

  private String packageName;

  private Set<String> packageSet;

  private List<String> permission;

  private String title;

  private int versionCode;

  private String versionName;

  public void setCerStrMd5(String cerStrMd5) {
    this.cerStrMd5 = cerStrMd5;
  }

  public void setFileMd5(String fileMd5) {
    this.fileMd5 = fileMd5;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * Keeps the caller's set by reference, so later changes to that set show in this record; the
   * permission list setter below behaves the same way.
   */
  public void setPackageSet(Set<String> packageSet) {
    this.packageSet = packageSet;
  }

  public void setPermission(List<String> permission) {
    this.permission = permission;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVersionCode(int versionCode) {
    this.versionCode = versionCode;
  }

  public void setVersionName(String versionName) {
    this.versionName = versionName;
  }

}
