package com.brarofen.p4.clean.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarofen.p4.clean.http.model.GarbageContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The content types that garbage is sorted into, each under a label, recommended for cleaning or
 * not.
 */
public final class ContentTypeStore {

  private ContentTypeStore() {}

  public static synchronized void saveContentTypes(List<GarbageContentType> types) {
    SQLiteDatabase db = CleanDatabase.get();
    db.beginTransaction();
    try {
      db.delete("content_type", null, null);
      for (GarbageContentType type : types) {
        ContentValues values = new ContentValues();
        values.put("id", type.id);
        values.put("labelId", type.labelId);
        values.put("adviceLevel", type.adviceLevel);
        values.put("rank", type.rank);
        values.put("title", type.title);
        values.put("desc", type.desc);
        db.insert("content_type", null, values);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static synchronized List<GarbageContentType> getContentTypes() {
    List<GarbageContentType> result = new ArrayList<GarbageContentType>();
    Cursor cursor = CleanDatabase.get().query("content_type", null, null, null, null, null, "rank");
    try {
      while (cursor.moveToNext()) {
        result.add(new GarbageContentType(cursor));
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
