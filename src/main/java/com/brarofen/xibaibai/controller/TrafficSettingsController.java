package com.brarofen.xibaibai.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;

/**
 * The traffic report's settings, kept across starts: whether traffic statistics are on, and
 * whether the first scan a user asked for has run.
 */
public final class TrafficSettingsController {

  private static final String PREFERENCES = "xibaibai_traffic_settings";
  private static final String KEY_ENABLED = "enabled";
  private static final String KEY_SCANNED = "scanned";

  private static TrafficSettingsController instance;

  private TrafficSettingsController() {}

  public static synchronized TrafficSettingsController getInstance() {
    if (instance == null) {
      instance = new TrafficSettingsController();
    }
    return instance;
  }

  private static SharedPreferences preferences() {
    return GlobalConfig.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public void setEnabled(boolean enabled) {
    preferences().edit().putBoolean(KEY_ENABLED, enabled).apply();
  }

  public boolean isScanned() {
    return preferences().getBoolean(KEY_SCANNED, false);
  }

  public void setScanned(boolean scanned) {
    preferences().edit().putBoolean(KEY_SCANNED, scanned).apply();
  }
}
