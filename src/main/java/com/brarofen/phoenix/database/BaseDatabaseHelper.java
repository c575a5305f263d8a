package com.brarofen.phoenix.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/**
 * An SQLite helper whose database lives in a file of the caller's choosing instead of the app's
 * database folder; the folder is made when missing.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

  protected BaseDatabaseHelper(Context context, File databaseFile, int version) {
    super(context, prepare(databaseFile), null, version);
  }

  private static String prepare(File databaseFile) {
    File parent = databaseFile.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    return databaseFile.getAbsolutePath();
  }
}
