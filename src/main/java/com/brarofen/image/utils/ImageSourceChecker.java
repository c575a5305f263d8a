package com.brarofen.image.utils;

import android.text.TextUtils;

/** Tells whether a string names an image the loader can fetch. */
public final class ImageSourceChecker {

  private ImageSourceChecker() {}

  /** An http(s) URL, a file path or a file URI. */
  public static boolean isValid(String source) {
    if (TextUtils.isEmpty(source)) {
      return false;
    }
    String lower = source.trim().toLowerCase();
    return lower.startsWith("http://") || lower.startsWith("https://")
        || lower.startsWith("file://") || lower.startsWith("/");
  }
}
