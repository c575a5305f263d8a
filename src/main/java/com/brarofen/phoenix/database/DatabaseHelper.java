package com.brarofen.phoenix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store's own database ("phoenix.db"), shared by PhoenixProvider: image folders and the sync
 * bookkeeping of photos, tokens, messages and contacts.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

  static final String DATABASE_NAME = "phoenix.db";
  static final int DATABASE_VERSION = 1;

  /**
   * A model that writes itself to one of the app's databases.
   */
  public interface Persistable {
    void save();
  }

  private static DatabaseHelper instance;

  private DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  public static synchronized DatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DatabaseHelper(context.getApplicationContext() != null
          ? context.getApplicationContext() : context);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS image_folders (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " path TEXT UNIQUE, name TEXT, count INTEGER DEFAULT 0, cover TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS photo_sync (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " title TEXT, path TEXT, size INTEGER, status INTEGER DEFAULT 0, updated INTEGER)");
    db.execSQL("CREATE TABLE IF NOT EXISTS token_sync (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " data_id INTEGER, token TEXT, type TEXT, updated INTEGER)");
    db.execSQL("CREATE TABLE IF NOT EXISTS sms_sync (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " sms_id INTEGER, status INTEGER DEFAULT 0, updated INTEGER)");
    db.execSQL("CREATE TABLE IF NOT EXISTS contact_sync (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " contact_id INTEGER, version INTEGER, status INTEGER DEFAULT 0, updated INTEGER)");
    db.execSQL("CREATE TABLE IF NOT EXISTS cloud_contact_sync (_id INTEGER PRIMARY KEY"
        + " AUTOINCREMENT, cloud_id TEXT, contact_id INTEGER, version INTEGER, updated INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    onCreate(db);
  }
}
