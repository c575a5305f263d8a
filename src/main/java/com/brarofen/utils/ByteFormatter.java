package com.brarofen.utils;

import java.util.Locale;

/** Byte counts as short texts: "512 B", "1.5 KB", "12.3 MB". */
public final class ByteFormatter {

  private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

  /** A size split into its number and its unit, for views that show them apart. */
  public static final class FormattedSize {
    private final String value;
    private final String unit;

    FormattedSize(String value, String unit) {
      this.value = value;
      this.unit = unit;
    }

    public String getValue() {
      return value;
    }

    public String getUnit() {
      return unit;
    }

    @Override
    public String toString() {
      return value + " " + unit;
    }
  }

  private ByteFormatter() {}

  public static FormattedSize formatSize(long bytes) {
    double size = Math.max(0, bytes);
    int unit = 0;
    while (size >= 1024 && unit < UNITS.length - 1) {
      size /= 1024;
      unit++;
    }
    String value = unit == 0 ? String.valueOf((long) size)
        : String.format(Locale.US, size >= 100 ? "%.0f" : "%.1f", size);
    return new FormattedSize(value, UNITS[unit]);
  }

  public static String format(long bytes) {
    return formatSize(bytes).toString();
  }

  /** Traffic is shown the same way, its number and unit apart. */
  public static FormattedSize formatTraffic(long bytes) {
    return formatSize(bytes);
  }
}
