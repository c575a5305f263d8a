package com.brarofen.p4.model;

import java.io.Serializable;

/**
 * What one app spent of the mobile data in a period: all of it, and the part spent in the
 * background.
 */
public class TrafficAppInfo implements Serializable {
  private String packageName;
  private long totalMobileBytes;
  private long backgroundMobileBytes;

  public String getPackageName() {
    return packageName;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public long getTotalMobileBytes() {
    return totalMobileBytes;
  }

  public void setTotalMobileBytes(long totalMobileBytes) {
    this.totalMobileBytes = totalMobileBytes;
  }

  public long getBackgroundMobileBytes() {
    return backgroundMobileBytes;
  }

  public void setBackgroundMobileBytes(long backgroundMobileBytes) {
    this.backgroundMobileBytes = backgroundMobileBytes;
  }
}
