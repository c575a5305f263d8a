package com.brarofen.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils2 {

  private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

  private DateUtils2() {}

  /** Today's start moved by the given number of days (-1 is yesterday). */
  public static Date getDate(int daysFromToday) {
    Calendar calendar = startOfDay(new Date());
    calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
    return calendar.getTime();
  }

  public static Date getMonthStart(Date date) {
    Calendar calendar = startOfDay(date);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    return calendar.getTime();
  }

  /** The start of the month's last day. */
  public static Date getMonthEnd(Date date) {
    Calendar calendar = startOfDay(date);
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    return calendar.getTime();
  }

  /** Whole days from "from" to "to", counted by calendar day. */
  public static int daysBetween(Date to, Date from) {
    Calendar end = startOfDay(to);
    Calendar start = startOfDay(from);
    long offset = end.getTimeZone().getOffset(end.getTimeInMillis())
        - start.getTimeZone().getOffset(start.getTimeInMillis());
    return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis() + offset)
        / (double) DAY_MILLIS);
  }

  public static String format(Date date, String pattern) {
    return new SimpleDateFormat(pattern, Locale.US).format(date);
  }

  private static Calendar startOfDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }
}
