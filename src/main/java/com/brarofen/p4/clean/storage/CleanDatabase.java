package com.brarofen.p4.clean.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarofen.p4.PhoenixApplication;

/**
 * The clean rules fetched from the server (garbage rows, content types, labels, white list) and
 * the paths that the user chose to ignore.
 */
final class CleanDatabase extends SQLiteOpenHelper {

  private static CleanDatabase instance;

  private CleanDatabase(Context context) {
    super(context, "p4_clean.db", null, 1);
  }

  static synchronized SQLiteDatabase get() {
    if (instance == null) {
      instance = new CleanDatabase(PhoenixApplication.getAppContext());
    }
    return instance.getWritableDatabase();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE garbage (id INTEGER PRIMARY KEY, contentType INTEGER, pathType INTEGER,"
        + " pathMd5 TEXT, pkgNameMd5 TEXT, regPkgName TEXT, subPath TEXT, subPathLevel INTEGER,"
        + " flag INTEGER, appName TEXT, title TEXT, desc TEXT, alertInfo TEXT,"
        + " simpleAlertInfo TEXT, latestModification INTEGER)");
    db.execSQL("CREATE TABLE content_type (id INTEGER PRIMARY KEY, labelId INTEGER,"
        + " adviceLevel INTEGER, rank INTEGER, title TEXT, desc TEXT)");
    db.execSQL("CREATE TABLE label (id INTEGER PRIMARY KEY, name TEXT, rank INTEGER,"
        + " orderType INTEGER)");
    db.execSQL("CREATE TABLE white_list (path TEXT PRIMARY KEY)");
    db.execSQL("CREATE TABLE ignored (path TEXT PRIMARY KEY)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
