/*
 * Storage categories for local videos; getLocalVideoType returns the matching constant, or null
 * for empty or unknown names.
 */
package com.brarofen.p4.video2.local;

import android.text.TextUtils;

public enum LocalVideoType {
  COMMON, PRIVATE, PLAY_EXP;

  public static LocalVideoType getLocalVideoType(String name) {
    if (!TextUtils.isEmpty(name)) {
      try {
        return valueOf(name);
      } catch (IllegalArgumentException e) {
      }
    }
    return null;
  }
}
