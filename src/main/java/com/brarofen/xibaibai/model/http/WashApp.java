/*
 * Identifies one app by package name, title, MD5 and signature strings, plus a system-app flag.
 * Instances travel in WashData lists and as WashResult's source APK.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;

public class WashApp implements Serializable {

  private String md5;
  private String packageName;
  private String signature;
  private String title;
  /**
   * The field is named isSysApp, so its accessors are isSysApp and setSysApp, following the
   * boolean bean pattern.
   */
  private boolean isSysApp;

  public String getMd5() {
    return md5;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getSignature() {
    return signature;
  }
  
  public String getTitle() {
    return title;
  }

  public boolean isSysApp() {
    return isSysApp;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
  
  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setSysApp(boolean isSysApp) {
    this.isSysApp = isSysApp;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
}
