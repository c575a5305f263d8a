package com.brarofen.p4.clean.http.model;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A kind of garbage (caches, leftovers, installers, large files…): the label it is listed under,
 * and its advice level, 0 for garbage recommended for cleaning.
 */
public class GarbageContentType implements Serializable {

  private static final long serialVersionUID = 1L;

  public int id;
  public int labelId;
  public int adviceLevel;
  public int rank;
  public String title;
  public String desc;

  public GarbageContentType() {}

  public GarbageContentType(Cursor c) {
    id = c.getInt(c.getColumnIndex("id"));
    labelId = c.getInt(c.getColumnIndex("labelId"));
    adviceLevel = c.getInt(c.getColumnIndex("adviceLevel"));
    rank = c.getInt(c.getColumnIndex("rank"));
    title = c.getString(c.getColumnIndex("title"));
    desc = c.getString(c.getColumnIndex("desc"));
  }

  public boolean isRecommend() {
    return adviceLevel == 0;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof GarbageContentType && ((GarbageContentType) o).id == id;
  }

  @Override
  public int hashCode() {
    return id;
  }
}
