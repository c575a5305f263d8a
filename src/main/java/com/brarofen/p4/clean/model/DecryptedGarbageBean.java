/*
 * Holds one garbage-rule row read from a database Cursor. The constructor copies every column into
 * a public field and decrypts the path and package-name columns on the way.
 */
package com.brarofen.p4.clean.model;

import android.database.Cursor;

import com.brarofen.base.utils.EncryptUtils;

import java.io.Serializable;

public class DecryptedGarbageBean implements Serializable {
  private static final long serialVersionUID = -2422260362825290562L;

  public int id;
  public int contentType;
  public int pathType;
  public String filePath;
  public String packageName;
  public String regPkgName;
  public String subPath;
  public int subPathLevel;
  public int flag;
  public String appName;
  public String title;
  public String desc;
  public String alertInfo;
  public String simpleAlertInfo;

  /**
   * The cursor must already be positioned on a row. Each column is looked up by name, so the query
   * has to select all fourteen named columns; a missing one gives index -1, which the get calls
   * cannot read.
   */
  public DecryptedGarbageBean(final Cursor cursor) {
    id = cursor.getInt(cursor.getColumnIndex("id"));
    contentType = cursor.getInt(cursor.getColumnIndex("contentType"));
    pathType = cursor.getInt(cursor.getColumnIndex("pathType"));
    // The pathMd5 and pkgNameMd5 columns hold encrypted values that EncryptUtils turns back into
    // text.
    filePath = EncryptUtils.decrypt(cursor.getString(cursor.getColumnIndex("pathMd5")));
    packageName = EncryptUtils.decrypt(cursor.getString(cursor.getColumnIndex("pkgNameMd5")));
    regPkgName = cursor.getString(cursor.getColumnIndex("regPkgName"));
    subPath = cursor.getString(cursor.getColumnIndex("subPath"));
    subPathLevel = cursor.getInt(cursor.getColumnIndex("subPathLevel"));
    flag = cursor.getInt(cursor.getColumnIndex("flag"));
    appName = cursor.getString(cursor.getColumnIndex("appName"));
    title = cursor.getString(cursor.getColumnIndex("title"));
    desc = cursor.getString(cursor.getColumnIndex("desc"));
    alertInfo = cursor.getString(cursor.getColumnIndex("alertInfo"));
    simpleAlertInfo = cursor.getString(cursor.getColumnIndex("simpleAlertInfo"));
  }

  /**
   * Only the lowest bit is tested: flag 0 or 2 returns true, while flag 1 or 3 returns false.
   */
  public boolean isForegroundScan() {
    // bit 0 of flag set means the item is not scanned in the foreground
    return (flag & 1) == 0;
  }
}
