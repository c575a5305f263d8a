package com.brarofen.base.utils;

import android.content.SharedPreferences;

/** Writes preference edits in the background where the platform can (apply), else commits. */
public final class SharePrefSubmitor {

  private SharePrefSubmitor() {}

  public static void submit(SharedPreferences.Editor editor) {
    if (editor == null) {
      return;
    }
    if (SystemUtil.aboveApiLevel(android.os.Build.VERSION_CODES.FROYO)) {
      editor.apply();
    } else {
      editor.commit();
    }
  }
}
