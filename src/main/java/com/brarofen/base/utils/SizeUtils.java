package com.brarofen.base.utils;

import java.util.Locale;

/**
 * Byte counts for people: "812 B", "3.4 KB", "12.0 MB", "1.2 GB".
 */
public final class SizeUtils {

  private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

  private SizeUtils() {}

  public static String formatSize(long bytes) {
    if (bytes < 1024) {
      return bytes + " B";
    }
    double value = bytes;
    int unit = 0;
    while (value >= 1024 && unit < UNITS.length - 1) {
      value /= 1024;
      unit++;
    }
    return String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
  }
}
