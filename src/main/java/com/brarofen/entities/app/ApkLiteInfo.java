package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

/**
 * One apk of an app as the server lists it: version, size in bytes, where to download it and
 * whether it suits this device.
 */
public class ApkLiteInfo implements Serializable {

  private String versionName;
  private int versionCode;
  private long bytes;
  private String md5;
  private DownloadUrl downloadUrl;
  private boolean compatible = true;
  private List<String> incompatibleDetail;
  private String paidStatus;
  private String verified;

  public String getVersionName() {
    return versionName;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public long getBytes() {
    return bytes;
  }

  public String getMd5() {
    return md5;
  }

  public DownloadUrl getDownloadUrl() {
    return downloadUrl;
  }

  public boolean isCompatible() {
    return compatible;
  }

  public List<String> getIncompatibleDetail() {
    return incompatibleDetail;
  }

  public String getPaidStatus() {
    return paidStatus;
  }

  public String getVerified() {
    return verified;
  }
}
