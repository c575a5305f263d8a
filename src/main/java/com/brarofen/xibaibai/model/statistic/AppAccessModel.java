/*
 * Holds an app's package name, md5 and last-access time and, on save, passes them as one row to
 * AccessDatabase.
 */
package com.brarofen.xibaibai.model.statistic;

import android.content.ContentValues;
import android.text.TextUtils;

import com.brarofen.phoenix.database.DatabaseHelper;
import com.brarofen.xibaibai.database.AccessDatabase;

import java.io.Serializable;

public class AppAccessModel implements DatabaseHelper.Persistable, Serializable {

  private String packageName;
  private String md5;
  private long lastAccess;

  public long getLastAccess() {
    return lastAccess;
  }

  public String getMd5() {
    return md5;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * Writes only when both package name and md5 are non-empty; otherwise it returns without
   * touching the database. lastAccess goes in as set, or 0 if it was never set. Each call builds
   * fresh values and calls insert on the shared AccessDatabase instance.
   */
  public void save() {
    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(md5)) {
      ContentValues cv = new ContentValues();
      cv.put("package_name", packageName);
      cv.put("md5", md5);
      cv.put("last_access", lastAccess);
      AccessDatabase.getInstance().insert(cv);
    }
  }

  public void setLastAccess(long lastAccess) {
    this.lastAccess = lastAccess;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
}
