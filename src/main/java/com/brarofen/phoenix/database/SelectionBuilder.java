package com.brarofen.phoenix.database;

import android.text.TextUtils;

/**
 * Joins SQL where clauses.
 */
public final class SelectionBuilder {

  private SelectionBuilder() {
  }

  /**
   * The caller's selection and the extra condition, both required: "(selection) AND (extra)";
   * either one alone when the other is empty.
   */
  public static String appendSelection(String selection, String extra) {
    if (TextUtils.isEmpty(selection)) {
      return extra;
    }
    if (TextUtils.isEmpty(extra)) {
      return selection;
    }
    return "(" + selection + ") AND (" + extra + ")";
  }
}
