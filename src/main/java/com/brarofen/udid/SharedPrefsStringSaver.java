/*
 * Stores one string under a key in the context's default shared preferences. TextUtils.isEmpty
 * rejects both null and empty values, so those leave any stored value as it was. apply() commits
 * asynchronously.
 */
package com.brarofen.udid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

final class SharedPrefsStringSaver implements Runnable {
  final Context context;
  final String key, value;

  SharedPrefsStringSaver(String value, Context context, String key) {
    this.value = value;
    this.context = context;
    this.key = key;
  }

  @Override
  public void run() {
    if (!TextUtils.isEmpty(value)) {
      SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
      editor.putString(key, value);
      editor.apply();
    }
  }
}
