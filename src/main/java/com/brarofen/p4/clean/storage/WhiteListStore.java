package com.brarofen.p4.clean.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Paths (relative to a storage root) that are never garbage, from the server, and the paths the
 * user chose to ignore.
 */
public final class WhiteListStore {

  private WhiteListStore() {}

  public static synchronized void saveWhiteList(List<String> paths) {
    SQLiteDatabase db = CleanDatabase.get();
    db.beginTransaction();
    try {
      db.delete("white_list", null, null);
      for (String path : paths) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        db.insertWithOnConflict("white_list", null, values, SQLiteDatabase.CONFLICT_IGNORE);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static Set<String> getWhiteList() {
    return paths("white_list");
  }

  public static synchronized void setIgnored(String path, boolean ignored) {
    if (ignored) {
      ContentValues values = new ContentValues();
      values.put("path", path);
      CleanDatabase.get().insertWithOnConflict("ignored", null, values,
          SQLiteDatabase.CONFLICT_IGNORE);
    } else {
      CleanDatabase.get().delete("ignored", "path = ?", new String[] {path});
    }
  }

  public static Set<String> getIgnored() {
    return paths("ignored");
  }

  private static synchronized Set<String> paths(String table) {
    Set<String> result = new HashSet<String>();
    Cursor cursor = CleanDatabase.get().query(table, new String[] {"path"}, null, null, null, null,
        null);
    try {
      while (cursor.moveToNext()) {
        result.add(cursor.getString(0));
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
