package com.brarofen.p4.clean.controller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.brarofen.p4.PhoenixApplication;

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

  /** What was cleaned today; a day of no clean starts from zero. */
  public long getTodaySize() {
    return DateUtils.isToday(getLastCleanTime()) ? prefs().getLong("clean_today_size", 0L) : 0L;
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
