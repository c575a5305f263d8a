package com.brarofen.xibaibai.controller;

import android.content.Context;

import com.brarofen.base.config.GlobalConfig;

/**
 * The wash's settings, kept across starts: whether the first wash has already set up traffic
 * collection.
 */
public final class WashSettingController {

  private static final String PREFERENCES = "xibaibai_wash_settings";
  private static final String KEY_TRAFFIC_COLLECT_CONFIGURED = "traffic_collect_configured";

  private static WashSettingController instance;

  private WashSettingController() {}

  public static synchronized WashSettingController getInstance() {
    if (instance == null) {
      instance = new WashSettingController();
    }
    return instance;
  }

  public boolean isTrafficCollectConfigured() {
    return GlobalConfig.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        .getBoolean(KEY_TRAFFIC_COLLECT_CONFIGURED, false);
  }

  public void setTrafficCollectConfigured(boolean configured) {
    GlobalConfig.getAppContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
        .putBoolean(KEY_TRAFFIC_COLLECT_CONFIGURED, configured).apply();
  }
}
