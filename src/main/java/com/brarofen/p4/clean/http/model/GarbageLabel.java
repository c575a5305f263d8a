/*
 * Label record built from JSON or from a database row, identified by its id alone.
 */
package com.brarofen.p4.clean.http.model;

import android.database.Cursor;

import java.io.Serializable;

public class GarbageLabel implements Serializable {

  private static final long serialVersionUID = 8432404006240705167L;
  public int id;
  public String name;
  public int rank;
  public int orderType;

  public GarbageLabel() {}

  /**
   * Reads the columns id, name, rank and orderType from the cursor's current row; the caller
   * positions the cursor.
   */
  public GarbageLabel(Cursor c) {
    id = c.getInt(c.getColumnIndex("id"));
    name = c.getString(c.getColumnIndex("name"));
    rank = c.getInt(c.getColumnIndex("rank"));
    orderType = c.getInt(c.getColumnIndex("orderType"));
  }

  /**
   * Equality and hashCode use only id, so labels with the same id but different names match in
   * sets and maps.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof GarbageLabel))
      return false;

    GarbageLabel gb = (GarbageLabel) o;
    return id == gb.id;
  }

  @Override
  public int hashCode() {
    return id;
  }
}
