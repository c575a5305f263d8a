package com.brarofen.p4.clean;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.service.CleanupManager;

/**
 * Runs the background clean at most once a day: schedule() queues it on a low-priority thread
 * when the last run is older than SCAN_INTERVAL.
 */
public final class BackgroundScanScheduler {

  public static final long SCAN_INTERVAL = 24L * 60 * 60 * 1000;
  static final String KEY_LAST_SCAN = "background_clean_last_scan";

  private static BackgroundScanScheduler instance;

  private BackgroundScanScheduler() {
  }

  public static synchronized BackgroundScanScheduler getInstance() {
    if (instance == null) {
      instance = new BackgroundScanScheduler();
    }
    return instance;
  }

  /**
   * Returns whether a scan was queued.
   */
  public final boolean schedule() {
    final SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(PhoenixApplication.getAppContext());
    final long now = System.currentTimeMillis();
    if (now - preferences.getLong(KEY_LAST_SCAN, 0L) < SCAN_INTERVAL) {
      return false;
    }
    preferences.edit().putLong(KEY_LAST_SCAN, now).apply();
    ThreadPool.execute(new Runnable() {
      @Override
      public void run() {
        CleanupManager.init(PhoenixApplication.getAppContext());
        CleanupManager.getInstance().cleanup(now);
      }
    }, ThreadPool.Priority.LOW);
    return true;
  }
}
