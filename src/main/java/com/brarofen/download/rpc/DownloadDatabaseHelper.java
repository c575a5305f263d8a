package com.brarofen.download.rpc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download records ("downloads.db", table downloads). Column names are those that
 * InnerDownloadFilter names.
 */
final class DownloadDatabaseHelper extends SQLiteOpenHelper {

  static final String TABLE = "downloads";

  DownloadDatabaseHelper(Context context) {
    super(context, "downloads.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " identity TEXT, url TEXT NOT NULL, title TEXT, file_path TEXT NOT NULL,"
        + " resource_type INTEGER NOT NULL, status INTEGER NOT NULL, visible INTEGER DEFAULT 1,"
        + " allow_mobile INTEGER DEFAULT 0, referer TEXT, verify_type TEXT, verify_value TEXT,"
        + " resource_extras TEXT, source TEXT, current_bytes INTEGER DEFAULT 0,"
        + " total_bytes INTEGER DEFAULT -1, last_mod INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
