package com.brarofen.xibaibai.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brarofen.base.config.GlobalConfig;

/**
 * When each app (package name and md5) was last opened: one row a pair, replaced on each insert.
 */
public class AccessDatabase extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "xibaibai_access.db";
  private static final int DATABASE_VERSION = 1;
  private static final String TABLE = "app_access";

  private static AccessDatabase instance;

  private AccessDatabase(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static synchronized AccessDatabase getInstance() {
    if (instance == null) {
      instance = new AccessDatabase(GlobalConfig.getAppContext());
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + TABLE + " (package_name TEXT NOT NULL, md5 TEXT NOT NULL, "
        + "last_access INTEGER, PRIMARY KEY (package_name, md5))");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + TABLE);
    onCreate(db);
  }

  public long insert(ContentValues values) {
    return getWritableDatabase().insertWithOnConflict(TABLE, null, values,
        SQLiteDatabase.CONFLICT_REPLACE);
  }
}
