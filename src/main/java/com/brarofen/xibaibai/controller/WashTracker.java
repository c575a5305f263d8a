package com.brarofen.xibaibai.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;

/**
 * Counts the wash requests sent to the server, and keeps when the last one went.
 */
public final class WashTracker {

  private static WashTracker instance;

  private WashTracker() {}

  public static synchronized WashTracker getInstance() {
    if (instance == null) {
      instance = new WashTracker();
    }
    return instance;
  }

  private static SharedPreferences preferences() {
    return GlobalConfig.getAppContext().getSharedPreferences("xibaibai_wash_tracker",
        Context.MODE_PRIVATE);
  }

  public synchronized void onWashRequest() {
    preferences().edit().putInt("request_count", getRequestCount() + 1)
        .putLong("last_request_time", System.currentTimeMillis()).apply();
  }

  public int getRequestCount() {
    return preferences().getInt("request_count", 0);
  }

  public long getLastRequestTime() {
    return preferences().getLong("last_request_time", 0L);
  }
}
