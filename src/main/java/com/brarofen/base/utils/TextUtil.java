package com.brarofen.base.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class TextUtil {

  private static final Pattern EMAIL =
      Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
  private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

  private TextUtil() {}

  /** A size in bytes as "1.5 MB". */
  public static String formatSizeInfo(double size) {
    int unit = 0;
    while (size >= 1024 && unit < SIZE_UNITS.length - 1) {
      size /= 1024;
      unit++;
    }
    if (unit == 0) {
      return String.format(Locale.US, "%d %s", (long) size, SIZE_UNITS[unit]);
    }
    return String.format(Locale.US, "%.1f %s", size, SIZE_UNITS[unit]);
  }

  public static String formatSizeInfo(long size) {
    return formatSizeInfo((double) size);
  }

  /** A size in bytes with its unit, the number in the given format: "2 MB" for "0". */
  public static String formatSizeInfo(long size, java.text.DecimalFormat format) {
    double value = size;
    int unit = 0;
    while (value >= 1024 && unit < SIZE_UNITS.length - 1) {
      value /= 1024;
      unit++;
    }
    return format.format(value) + " " + SIZE_UNITS[unit];
  }

  public static Spanned fromHtml(String html) {
    return Html.fromHtml(html == null ? "" : html);
  }

  /** A day, as "yyyy-MM-dd", from a time in milliseconds. */
  public static String formatDateInfoToDay(long time) {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
  }

  /** Milliseconds as "h:mm:ss", or "m:ss" under an hour. */
  public static String stringForTime(long millis) {
    long totalSeconds = millis / 1000;
    long hours = totalSeconds / 3600;
    long minutes = totalSeconds / 60 % 60;
    long seconds = totalSeconds % 60;
    return hours > 0
        ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        : String.format(Locale.US, "%d:%02d", minutes, seconds);
  }

  public static String stringForTime(int millis) {
    return stringForTime((long) millis);
  }

  /** Milliseconds as "mm:ss", counting all minutes. */
  public static String stringForTimeInMinutes(long millis) {
    long totalSeconds = millis / 1000;
    return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
  }

  public static String stringForTimeInMinutes(int millis) {
    return stringForTimeInMinutes((long) millis);
  }

  /**
   * Joins the items with ", ". A limit above 0 keeps only that many items and ends with "…";
   * 0 or less keeps all.
   */
  public static String generateArrayInfo(Context context, List<String> items, int limit) {
    if (items == null || items.isEmpty()) {
      return "";
    }
    boolean cut = limit > 0 && items.size() > limit;
    String joined = TextUtils.join(", ", cut ? items.subList(0, limit) : items);
    return cut ? joined + "…" : joined;
  }

  public static boolean isChinese(char c) {
    Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
    return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
        || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
        || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
  }

  /**
   * The sort key of Chinese text: each Chinese character becomes its first pinyin reading without
   * tone, followed by a space; other characters stay as they are.
   */
  public static String convert2Pinyin(Context context, String text) {
    if (text == null) {
      return "";
    }
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    StringBuilder pinyin = new StringBuilder();
    for (char c : text.toCharArray()) {
      String[] readings = null;
      try {
        readings = isChinese(c) ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
      } catch (BadHanyuPinyinOutputFormatCombination e) {
        // The format above is a valid combination.
      }
      if (readings != null && readings.length > 0) {
        pinyin.append(readings[0]).append(' ');
      } else {
        pinyin.append(c);
      }
    }
    return pinyin.toString();
  }

  public static boolean checkEmail(String email) {
    return email != null && EMAIL.matcher(email.trim()).matches();
  }
}
