package com.brarofen.base.utils;

import java.util.Collection;

public final class StringUtil {

  private StringUtil() {}

  /** The items with the separator between them; "" for none. */
  public static String join(Collection<String> items, String separator) {
    StringBuilder builder = new StringBuilder();
    if (items != null) {
      for (String item : items) {
        if (builder.length() > 0) {
          builder.append(separator);
        }
        builder.append(item);
      }
    }
    return builder.toString();
  }
}
