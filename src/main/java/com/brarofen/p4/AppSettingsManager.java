package com.brarofen.p4;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarofen.base.utils.SystemUtil;

/**
 * The user's settings as the settings screens store them (the default shared preferences, keyed
 * by the preference keys of the setting screens), with the defaults that the services assume.
 */
public final class AppSettingsManager {

  static final String KEY_AUTO_CHECK_UPGRADE = "setting_auto_check_app_upgrade";
  static final String KEY_AUTO_DOWNLOAD_UPGRADE = "setting_auto_download_upgrade";
  static final String KEY_ZERO_FLOW = "setting_zero_flow";
  static final String KEY_SAVE_MOBILE_FLOW = "setting_save_mobile_flow";
  static final String KEY_ROOT_INSTALL = "setting_root_install";
  static final String KEY_ROOT_INSTALL_LOCATION = "setting_root_install_location";
  static final String KEY_ROOT_TIPS_SHOWN = "setting_root_tips_shown";
  static final String KEY_ENABLE_PUSH = "setting_enable_push";
  static final String KEY_AUTO_PLAY = "key_inst_play_auto_play";
  static final String KEY_EXIT_PROMPT_DISABLED = "setting_exit_prompt_disabled";
  static final String KEY_AUTO_DOWNLOAD_SUBSCRIBED_MUSIC = "setting_auto_download_subscribed_music";
  static final String KEY_AUTO_DOWNLOAD_SUBSCRIBED_VIDEO = "setting_auto_download_subscribed_video";

  /** Save-flow modes: normal, no pictures, no flow. */
  public static final int SAVE_FLOW_NORMAL = 1;

  private AppSettingsManager() {
  }

  private static SharedPreferences preferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  private static SharedPreferences preferences() {
    return preferences(PhoenixApplication.getAppContext());
  }

  public static boolean getBoolean(Context context, String key, boolean defaultValue) {
    return preferences(context).getBoolean(key, defaultValue);
  }

  public static void putBoolean(Context context, String key, boolean value) {
    preferences(context).edit().putBoolean(key, value).apply();
  }

  public static void registerOnChangeListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    preferences(context).registerOnSharedPreferenceChangeListener(listener);
  }

  public static void unregisterOnChangeListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    preferences(context).unregisterOnSharedPreferenceChangeListener(listener);
  }

  public static void registerListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    registerOnChangeListener(context, listener);
  }

  public static void unregisterListener(Context context,
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    unregisterOnChangeListener(context, listener);
  }

  /** Checking installed apps for upgrades is on unless the user turned it off. */
  public static boolean isUpgradeEnabled() {
    return preferences().getBoolean(KEY_AUTO_CHECK_UPGRADE, true);
  }

  public static boolean isAutoDownloadUpgradeEnabled() {
    return preferences().getBoolean(KEY_AUTO_DOWNLOAD_UPGRADE, true);
  }

  /** With zero-flow on, nothing is downloaded over mobile data without asking. */
  public static boolean isMobileDownloadAllowed() {
    return !preferences().getBoolean(KEY_ZERO_FLOW, false);
  }

  public static int getSaveFlowMode(Context context) {
    return preferences(context).getInt(KEY_SAVE_MOBILE_FLOW, SAVE_FLOW_NORMAL);
  }

  public static void setSaveFlowMode(Context context, int mode) {
    preferences(context).edit().putInt(KEY_SAVE_MOBILE_FLOW, mode).apply();
  }

  public static void setRootInstallEnabled(Context context, boolean enabled) {
    putBoolean(context, KEY_ROOT_INSTALL, enabled);
  }

  public static void setInstallOption(Context context, SystemUtil.InstallOption option) {
    preferences(context).edit().putString(KEY_ROOT_INSTALL_LOCATION, option.name()).apply();
  }

  public static boolean isRootInstallEnabled(Context context) {
    return preferences(context).getBoolean(KEY_ROOT_INSTALL, false);
  }

  /** An unknown stored value reads as AUTO. */
  public static SystemUtil.InstallOption getInstallOption(Context context) {
    String value = preferences(context).getString(KEY_ROOT_INSTALL_LOCATION,
        SystemUtil.InstallOption.AUTO.name());
    try {
      return SystemUtil.InstallOption.valueOf(value);
    } catch (IllegalArgumentException e) {
      return SystemUtil.InstallOption.AUTO;
    }
  }

  public static boolean shouldShowRootTips(Context context) {
    return !preferences(context).getBoolean(KEY_ROOT_TIPS_SHOWN, false);
  }

  public static void markRootTipsShown(Context context) {
    putBoolean(context, KEY_ROOT_TIPS_SHOWN, true);
  }

  public static void setPushEnabled(boolean enabled) {
    preferences().edit().putBoolean(KEY_ENABLE_PUSH, enabled).apply();
  }

  public static boolean isAutoPlayEnabled() {
    return preferences().getBoolean(KEY_AUTO_PLAY, false);
  }

  public static void setAutoPlayEnabled(boolean enabled) {
    preferences().edit().putBoolean(KEY_AUTO_PLAY, enabled).apply();
  }

  public static boolean isExitPromptDisabled() {
    return preferences().getBoolean(KEY_EXIT_PROMPT_DISABLED, false);
  }

  public static void setAutoDownloadSubscribedMusic(boolean enabled) {
    preferences().edit().putBoolean(KEY_AUTO_DOWNLOAD_SUBSCRIBED_MUSIC, enabled).apply();
  }

  public static void setAutoDownloadSubscribedVideo(boolean enabled) {
    preferences().edit().putBoolean(KEY_AUTO_DOWNLOAD_SUBSCRIBED_VIDEO, enabled).apply();
  }
}
