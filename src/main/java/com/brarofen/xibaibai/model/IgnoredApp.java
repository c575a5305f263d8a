/*
 * Identifies an app by package name plus MD5 string, with value equality over both fields so
 * instances can serve as keys in hash-based collections.
 */
package com.brarofen.xibaibai.model;

import android.text.TextUtils;

import java.io.Serializable;

public class IgnoredApp implements Serializable {

  private String packageName;
  private String md5;

  public IgnoredApp() {

  }

  public IgnoredApp(String packageName, String md5) {
    super();
    this.packageName = packageName;
    this.md5 = md5;
  }

  /**
   * Two instances match only when both package name and MD5 match; TextUtils.equals treats two
   * nulls as equal, so two empty instances are equal.
   */
  @Override
  public boolean equals(Object object) {
    if (object != null && object instanceof IgnoredApp) {
      IgnoredApp ignoredApp = (IgnoredApp) object;
      return TextUtils.equals(packageName, ignoredApp.getPackageName())
          && TextUtils.equals(md5, ignoredApp.getMd5());
    }
    return false;
  }

  public String getMd5() {
    return md5;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * Hashes the two strings joined together, so equal objects always hash alike; ("ab","c") and
   * ("a","bc") share a hash but stay unequal.
   */
  @Override
  public int hashCode() {
    return TextUtils.concat(packageName, md5).toString().hashCode();
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
}
