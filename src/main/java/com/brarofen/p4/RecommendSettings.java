package com.brarofen.p4;

import com.brarofen.p4.configs.Config;

/**
 * The user's switch for personal recommendations; on unless turned off.
 */
public final class RecommendSettings {

  static final String KEY_RECOMMEND_ENABLED = "setting_enable_recommend";

  private RecommendSettings() {
  }

  public static boolean isEnabled() {
    return Config.getPreferences().getBoolean(KEY_RECOMMEND_ENABLED, true);
  }
}
