/*
 * Bundles a list of WashApp entries with a root flag and an SDK version; the explicit no-argument
 * constructor is its only constructor.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;
import java.util.List;

public class WashData implements Serializable {

  public WashData() {
  }

  private List<WashApp> apks;
  /**
   * Follows the same naming as WashApp, so the accessors are isRoot and setRoot.
   */
  private boolean isRoot;
  private int sdkVersion;

  public List<WashApp> getApks() {
    return apks;
  }

  public int getSdkVersion() {
    return sdkVersion;
  }

  public boolean isRoot() {
    return isRoot;
  }

  public void setApks(List<WashApp> apks) {
    this.apks = apks;
  }

  public void setRoot(boolean isRoot) {
    this.isRoot = isRoot;
  }

  public void setSdkVersion(int sdkVersion) {
    this.sdkVersion = sdkVersion;
  }
}
