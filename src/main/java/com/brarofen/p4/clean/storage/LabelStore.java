package com.brarofen.p4.clean.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarofen.p4.clean.http.model.GarbageLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels that group content types on the deep clean screen.
 */
public final class LabelStore {

  private LabelStore() {}

  public static synchronized void saveLabels(List<GarbageLabel> labels) {
    SQLiteDatabase db = CleanDatabase.get();
    db.beginTransaction();
    try {
      db.delete("label", null, null);
      for (GarbageLabel label : labels) {
        ContentValues values = new ContentValues();
        values.put("id", label.id);
        values.put("name", label.name);
        values.put("rank", label.rank);
        values.put("orderType", label.orderType);
        db.insert("label", null, values);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static synchronized List<GarbageLabel> getLabels() {
    List<GarbageLabel> result = new ArrayList<GarbageLabel>();
    Cursor cursor = CleanDatabase.get().query("label", null, null, null, null, null, "rank");
    try {
      while (cursor.moveToNext()) {
        result.add(new GarbageLabel(cursor));
      }
    } finally {
      cursor.close();
    }
    return result;
  }
}
