package com.brarofen.p4.clean.controller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarofen.p4.PhoenixApplication;

import java.util.Calendar;

/**
 * Counts what the user cleaned: in this session, today and in all.
 */
public final class GarbageStatisticManager {

  private static GarbageStatisticManager instance;

  private long sessionCleaned;

  private GarbageStatisticManager() {}

  public static synchronized GarbageStatisticManager getInstance() {
    if (instance == null) {
      instance = new GarbageStatisticManager();
    }
    return instance;
  }

  public synchronized void addCleaned(long size) {
    SharedPreferences prefs = prefs();
    long now = System.currentTimeMillis();
    sessionCleaned += size;
    prefs.edit().putLong("clean_today_size", getTodaySize() + size)
        .putLong("clean_total_size", getTotalCleaned() + size)
        .putLong("clean_last_time", now).apply();
  }

  public long getSessionCleaned() {
    return sessionCleaned;
  }

  /**
   * What was cleaned today; a day of no clean starts from zero. The day is told by the same clock
   * that stamps the cleans.
   */
  public long getTodaySize() {
    return sameDay(getLastCleanTime(), System.currentTimeMillis())
        ? prefs().getLong("clean_today_size", 0L) : 0L;
  }

  private static boolean sameDay(long first, long second) {
    Calendar one = Calendar.getInstance();
    one.setTimeInMillis(first);
    Calendar other = Calendar.getInstance();
    other.setTimeInMillis(second);
    return one.get(Calendar.YEAR) == other.get(Calendar.YEAR)
        && one.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
  }

  public long getTotalCleaned() {
    return prefs().getLong("clean_total_size", 0L);
  }

  /** When the user last cleaned, 0 for never. */
  public long getLastCleanTime() {
    return prefs().getLong("clean_last_time", 0L);
  }

  private static SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(PhoenixApplication.getAppContext());
  }
}
