package com.brarofen.utils;

/** WHERE clauses with "?" for each value, so values go in as arguments. */
public final class SqlUtils {

  private SqlUtils() {}

  public static String whereEquals(String column) {
    return column + "=?";
  }

  public static String whereNotEqual(String column) {
    return column + "!=?";
  }

  /** "a=? and b=? …" for the columns. */
  public static String whereAllEqual(String... columns) {
    StringBuilder builder = new StringBuilder();
    for (String column : columns) {
      if (builder.length() > 0) {
        builder.append(" and ");
      }
      builder.append(column).append("=?");
    }
    return builder.toString();
  }

  /** "column in (…)" with the given placeholders, such as "?,?,?". */
  public static String whereIn(String column, String placeholders) {
    return column + " in (" + placeholders + ")";
  }
}
