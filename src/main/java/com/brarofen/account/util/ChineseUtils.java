/*
 * Maps char 12288 to char 32 and shifts chars strictly between 65280 and 65375 down by 65248. Null
 * or empty input is returned unchanged.
 */
package com.brarofen.account.util;

import android.text.TextUtils;

public class ChineseUtils {
  private ChineseUtils() {}

  public static String chiToLetter(String str) {
    if (!TextUtils.isEmpty(str)) {
      char[] c = str.toCharArray();
      for (int i = 0; i < c.length; i++) {
        if (c[i] == 12288) {
          c[i] = (char) 32;
        } else if (c[i] > 65280 && c[i] < 65375) {
          c[i] = (char) (c[i] - 65248);
        }
      }
      str = new String(c);
    }
    return str;
  }
}
