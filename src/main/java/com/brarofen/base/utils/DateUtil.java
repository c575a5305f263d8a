package com.brarofen.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

  public static final long SECOND = 1000L;
  public static final long MINUTE = 60L * SECOND;
  public static final long HOUR = 60L * MINUTE;
  public static final long DAY = 24L * HOUR;
  public static final long WEEK = 7L * DAY;
  public static final long MONTH = 30L * DAY;
  public static final long YEAR = 365L * DAY;

  private DateUtil() {}

  public static String timeStamp2Date(long timeStamp, SimpleDateFormat format) {
    return format.format(new Date(timeStamp));
  }

  /** The time stamp is given as milliseconds in a string; an unreadable one gives "". */
  public static String timeStamp2Date(String timeStamp, SimpleDateFormat format) {
    try {
      return timeStamp2Date(Long.parseLong(timeStamp.trim()), format);
    } catch (RuntimeException e) {
      return "";
    }
  }

  /** Whole days from the given time's day to today: 0 for today, 1 for yesterday. */
  public static long distanceToToday(long time) {
    return (startOfDay(System.currentTimeMillis()) - startOfDay(time)) / DAY;
  }

  /** "today", "yesterday", "N days ago", then the date for a time more than a month back. */
  public static String distanceToTodayString(long time) {
    long days = distanceToToday(time);
    if (days <= 0) {
      return "today";
    }
    if (days == 1) {
      return "yesterday";
    }
    if (days * DAY < MONTH) {
      return days + " days ago";
    }
    return timeStamp2Date(time, new SimpleDateFormat("yyyy-MM-dd"));
  }

  /** Like distanceToTodayString, counting weeks and months for older times. */
  public static String formatDistanceToToday(long time) {
    long days = distanceToToday(time);
    if (days * DAY >= YEAR) {
      return (days * DAY / YEAR) + " years ago";
    }
    if (days * DAY >= MONTH) {
      return (days * DAY / MONTH) + " months ago";
    }
    if (days * DAY >= WEEK) {
      return (days * DAY / WEEK) + " weeks ago";
    }
    return distanceToTodayString(time);
  }

  private static long startOfDay(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }
}
