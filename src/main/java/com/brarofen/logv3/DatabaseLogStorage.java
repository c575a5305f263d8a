package com.brarofen.logv3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps encoded log records in a database until the sender has delivered them. The storage holds at
 * most MAX_RECORDS records, dropping the oldest, and hands them out in batches of at most
 * MAX_BATCH_RECORDS.
 */
public class DatabaseLogStorage {

  static final String DATABASE_NAME = "logv3.db";
  private static final int DATABASE_VERSION = 1;
  private static final String TABLE = "log";
  private static final String COLUMN_ID = "_id";
  private static final String COLUMN_DATA = "data";

  static final int MAX_RECORDS = 1000;
  static final int MAX_BATCH_RECORDS = 200;

  /**
   * A batch is written as the repeated field 1 of a protobuf message, so the receiver reads it as a
   * list of LogReportEvent.
   */
  private static final int BATCH_FIELD_KEY = (1 << 3) | 2;

  private final SQLiteOpenHelper helper;

  DatabaseLogStorage(Context context) {
    helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_DATA + " BLOB NOT NULL)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
      }
    };
  }

  /**
   * Stores one encoded record; when the storage is full the oldest records give way.
   */
  public synchronized void append(byte[] record) {
    SQLiteDatabase db = helper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put(COLUMN_DATA, record);
    db.insert(TABLE, null, values);
    db.delete(TABLE, COLUMN_ID + " NOT IN (SELECT " + COLUMN_ID + " FROM " + TABLE + " ORDER BY "
        + COLUMN_ID + " DESC LIMIT ?)", new String[] {String.valueOf(MAX_RECORDS)});
  }

  /**
   * Writes the oldest records, at most MAX_BATCH_RECORDS, to the stream. Returns the id of the last
   * record written, to be passed to onOutputSuccess or onOutputFail, or 0 when nothing was written.
   */
  public synchronized long output(OutputStream stream) throws IOException {
    Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] {COLUMN_ID, COLUMN_DATA},
        null, null, null, null, COLUMN_ID + " ASC", String.valueOf(MAX_BATCH_RECORDS));
    long lastId = 0;
    try {
      while (cursor.moveToNext()) {
        byte[] record = cursor.getBlob(1);
        stream.write(BATCH_FIELD_KEY);
        writeVarint(stream, record.length);
        stream.write(record);
        lastId = cursor.getLong(0);
      }
    } finally {
      cursor.close();
    }
    return lastId;
  }

  /**
   * The batch up to lastId was delivered: its records are removed.
   */
  public synchronized void onOutputSuccess(long lastId) {
    helper.getWritableDatabase().delete(TABLE, COLUMN_ID + " <= ?", new String[] {String.valueOf(lastId)});
  }

  /**
   * The batch was not delivered: its records stay and go out with the next batch.
   */
  public void onOutputFail(long lastId) {
  }

  private static void writeVarint(OutputStream stream, int value) throws IOException {
    while ((value & ~0x7F) != 0) {
      stream.write((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    stream.write(value);
  }
}
