package com.brarofen.p4.clean.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarofen.base.utils.EncryptUtils;
import com.brarofen.p4.clean.http.model.GarbageBean;
import com.brarofen.p4.clean.model.DecryptedGarbageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The garbage rules: each row names a path (relative to a storage root) left by an app; the
 * pathMd5 and pkgNameMd5 columns hold the path and package name in EncryptUtils form.
 */
public final class GarbageStore {

  private GarbageStore() {}

  public static synchronized void saveGarbageBeans(List<GarbageBean> beans) {
    SQLiteDatabase db = CleanDatabase.get();
    db.beginTransaction();
    try {
      for (GarbageBean bean : beans) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("contentType", bean.contentType);
        values.put("pathType", bean.pathType);
        values.put("pathMd5", bean.pathEncrypted);
        values.put("pkgNameMd5", bean.pkgNameEncrypted);
        values.put("regPkgName", bean.regPkgName);
        values.put("subPath", bean.subPath);
        values.put("subPathLevel", bean.subPathLevel);
        values.put("flag", bean.flag);
        values.put("appName", bean.appName);
        values.put("title", bean.title);
        values.put("desc", bean.desc);
        values.put("alertInfo", bean.alertInfo);
        values.put("simpleAlertInfo", bean.simpleAlertInfo);
        values.put("latestModification", bean.latestModification);
        db.insertWithOnConflict("garbage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static synchronized List<DecryptedGarbageBean> getGarbageBeans() {
    List<DecryptedGarbageBean> result = new ArrayList<DecryptedGarbageBean>();
    Cursor cursor = CleanDatabase.get().query("garbage", null, null, null, null, null, "id");
    try {
      while (cursor.moveToNext()) {
        result.add(new DecryptedGarbageBean(cursor));
      }
    } finally {
      cursor.close();
    }
    return result;
  }

  public static long getPackageLatestModification(String packageName) {
    return latest("pkgNameMd5", EncryptUtils.encryptPackageName(packageName));
  }

  public static long getPathLatestModification(String path) {
    return latest("pathMd5", EncryptUtils.encryptPath(path));
  }

  private static synchronized long latest(String column, String value) {
    Cursor cursor = CleanDatabase.get().rawQuery(
        "SELECT MAX(latestModification) FROM garbage WHERE " + column + " = ?", new String[] {value});
    try {
      return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
    } finally {
      cursor.close();
    }
  }
}
