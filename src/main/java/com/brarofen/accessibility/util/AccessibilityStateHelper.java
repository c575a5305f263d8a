package com.brarofen.accessibility.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.app.AppContext;

import java.util.HashSet;
import java.util.Set;

/**
 * The booster's saved state: the user's white and black lists, whether the onboarding was shown,
 * and how often the auto-install tips appeared.
 */
public final class AccessibilityStateHelper {

  private static final String PREFS = "accessibility_state";
  private static final String KEY_WHITELIST = "user_whitelist";
  private static final String KEY_BLACKLIST = "user_blacklist";
  private static final String KEY_ONBOARD = "onboard_shown";
  private static final String KEY_TIPS = "tips_show_count";

  private AccessibilityStateHelper() {}

  private static SharedPreferences prefs() {
    return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public static Set<String> getUserWhitelist() {
    return new HashSet<String>(prefs().getStringSet(KEY_WHITELIST, new HashSet<String>()));
  }

  public static Set<String> getUserBlacklist() {
    return new HashSet<String>(prefs().getStringSet(KEY_BLACKLIST, new HashSet<String>()));
  }

  public static void saveUserWhitelist(Set<String> packages) {
    prefs().edit().putStringSet(KEY_WHITELIST, new HashSet<String>(packages)).apply();
  }

  public static void saveUserBlacklist(Set<String> packages) {
    prefs().edit().putStringSet(KEY_BLACKLIST, new HashSet<String>(packages)).apply();
  }

  public static boolean isOnboardShown() {
    return prefs().getBoolean(KEY_ONBOARD, false);
  }

  public static void setOnboardShown(boolean shown) {
    prefs().edit().putBoolean(KEY_ONBOARD, shown).apply();
  }

  public static void recordTipsShow() {
    prefs().edit().putInt(KEY_TIPS, getStepCount() + 1).apply();
  }

  /**
   * How many times the auto-install tips were shown; the tips show it as the current step.
   */
  public static int getStepCount() {
    return prefs().getInt(KEY_TIPS, 0);
  }
}
