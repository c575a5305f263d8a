package com.brarofen.p4.configs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;

import java.io.File;

/**
 * The store's settings, kept in the default shared preferences (the same ones that the settings
 * screens write), with their defaults. Online values are stored under ONLINE_PREFIX by
 * OnlineConfig; with none stored, callers get the given default.
 */
public final class Config {

  public static final String ONLINE_PREFIX = "online_config_";

  static final String APP_ROOT_DIR_NAME = "phoenix2";
  static final String DEFAULT_CHANNEL = "default";
  static final String DEFAULT_API_URL_PREFIX = "http://api.appmarket.example/v1/";

  static final long DEFAULT_DOWNLOAD_SIZE_THRESHOLD = 50L * 1024 * 1024;
  static final long DEFAULT_SIZE_THRESHOLD = 20L * 1024 * 1024;
  static final long DEFAULT_MAX_MOBILE_DOWNLOAD_SIZE = 10L * 1024 * 1024;
  static final long DEFAULT_DOWNLOAD_NOTICE_THRESHOLD = 100L * 1024 * 1024;

  /**
   * The folders under the app's root folder on external storage.
   */
  public enum ContentDir {
    APP("apps"), MUSIC("music"), VIDEO("video"), IMAGE("image"), BOOK("book"),
    BACKUP("backup"), DIAGNOSIS("diagnosis"), EXPORT("export"), CONFIG("config"), MD5("md5"),
    DATA("data"), CLIENT("client"), CAPTURE("capture"), PHOTOSYNC("photosync"), MISC("misc"),
    MARIO("mario"), COMMUNITY("community");

    private final String dirName;

    ContentDir(String dirName) {
      this.dirName = dirName;
    }

    public String getDirName() {
      return dirName;
    }
  }

  private Config() {
  }

  public static SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(PhoenixApplication.getAppContext());
  }

  public static SharedPreferences getSharedPreferences() {
    return getPreferences();
  }

  public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
    getPreferences().registerOnSharedPreferenceChangeListener(listener);
  }

  public static void unregisterListener(
      SharedPreferences.OnSharedPreferenceChangeListener listener) {
    getPreferences().unregisterOnSharedPreferenceChangeListener(listener);
  }

  private static boolean getBoolean(String key, boolean defaultValue) {
    return getPreferences().getBoolean(key, defaultValue);
  }

  private static void putBoolean(String key, boolean value) {
    getPreferences().edit().putBoolean(key, value).apply();
  }

  private static long getLong(String key, long defaultValue) {
    return getPreferences().getLong(key, defaultValue);
  }

  private static void putLong(String key, long value) {
    getPreferences().edit().putLong(key, value).apply();
  }

  // ---- folders

  /**
   * The app's root folder on external storage.
   */
  public static String getAppRootDir() {
    return new File(Environment.getExternalStorageDirectory(), APP_ROOT_DIR_NAME)
        .getAbsolutePath();
  }

  public static String getExternalPath(ContentDir dir) {
    return getAppRootDir() + File.separator + dir.getDirName();
  }

  /**
   * A null location goes back to the default folder.
   */
  public static void setApkDownloadLocation(String location) {
    if (location == null) {
      getPreferences().edit().remove("setting_apk_download_location").apply();
    } else {
      getPreferences().edit().putString("setting_apk_download_location", location).apply();
    }
  }

  public static String getApkDownloadLocation() {
    return getPreferences().getString("setting_apk_download_location",
        getExternalPath(ContentDir.APP));
  }

  // ---- channel and server

  /**
   * The channel that this build was published on, from the manifest's UMENG_CHANNEL meta-data.
   */
  public static String getChannel() {
    Context context = PhoenixApplication.getAppContext();
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(
          context.getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("UMENG_CHANNEL"))) {
        return info.metaData.getString("UMENG_CHANNEL");
      }
    } catch (PackageManager.NameNotFoundException e) {
      // the default channel below
    }
    return DEFAULT_CHANNEL;
  }

  /**
   * The channel of the first install: stored on the first call and kept across upgrades.
   */
  public static String getFirstChannel() {
    String first = getPreferences().getString("first_channel", null);
    if (first == null) {
      first = getChannel();
      getPreferences().edit().putString("first_channel", first).apply();
    }
    return first;
  }

  /**
   * The channel of the build that ran before this one; the current channel is stored for the next.
   */
  public static String getLastChannel() {
    String current = getChannel();
    String last = getPreferences().getString("last_channel", current);
    getPreferences().edit().putString("last_channel", current).apply();
    return last;
  }

  public static String getSource() {
    return getFirstChannel();
  }

  /**
   * The prefix of the store's web API; the setting "api_url_prefix" points it elsewhere (the
   * stand-in server in tests and the launcher).
   */
  public static String getApiUrlPrefix() {
    return getPreferences().getString("api_url_prefix", DEFAULT_API_URL_PREFIX);
  }

  // ---- online config

  public static String getOnlineConfigValue(String key, String defaultValue) {
    return getPreferences().getString(ONLINE_PREFIX + key, defaultValue);
  }

  public static String getOnlineConfigValue(String key) {
    return getOnlineConfigValue(key, null);
  }

  public static String getConfigValue(String key, String defaultValue) {
    return getOnlineConfigValue(key, defaultValue);
  }

  public static String getConfigValue(String key) {
    return getOnlineConfigValue(key);
  }

  public static String getOnlineConfig(String key) {
    return getOnlineConfigValue(key);
  }

  public static String getConfig(String key) {
    return getOnlineConfigValue(key);
  }

  public static String getValue(String key) {
    return getOnlineConfigValue(key);
  }

  public static String getString(String key) {
    return getOnlineConfigValue(key);
  }

  private static boolean isOnlineEnabled(String key, boolean defaultValue) {
    String value = getOnlineConfigValue(key);
    return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
  }

  public static boolean isFmEnabled() {
    return isOnlineEnabled("fm_enabled", true);
  }

  /** On unless the user or the online config turned it off; the user's choice comes first. */
  public static boolean isInstPlayOfflineEnabled() {
    return getBoolean("inst_play_offline_enabled",
        isOnlineEnabled("inst_play_offline_enabled", true));
  }

  public static void setInstPlayOfflineEnabled(boolean enabled) {
    putBoolean("inst_play_offline_enabled", enabled);
  }

  public static boolean isPromoteEnabled() {
    return isOnlineEnabled("promote_enabled", true);
  }

  public static boolean isProxyEnabled() {
    return isOnlineEnabled("proxy_enabled", false);
  }

  public static boolean isVideoEnabled() {
    return isOnlineEnabled("video_enabled", true);
  }

  public static boolean isVideoVerticalEnabled() {
    return isOnlineEnabled("video_vertical_enabled", true);
  }

  public static boolean isShortcutUpdateEnabled() {
    return isOnlineEnabled("shortcut_update_enabled", true);
  }

  // ---- download sizes

  public static long getDownloadSizeThreshold() {
    return getLong("download_size_threshold", DEFAULT_DOWNLOAD_SIZE_THRESHOLD);
  }

  public static long getSizeThreshold() {
    return getLong("size_threshold", DEFAULT_SIZE_THRESHOLD);
  }

  public static long getMaxMobileDownloadSize() {
    return getLong("max_mobile_download_size", DEFAULT_MAX_MOBILE_DOWNLOAD_SIZE);
  }

  public static long getDownloadNoticeThreshold() {
    return getLong("download_notice_threshold", DEFAULT_DOWNLOAD_NOTICE_THRESHOLD);
  }

  public static long getDownloadNoticeSizeLimit() {
    return getLong("download_notice_size_limit", DEFAULT_DOWNLOAD_NOTICE_THRESHOLD);
  }

  public static boolean isDownloadNoticeDisabled() {
    return getBoolean("download_notice_disabled", false);
  }

  // ---- zero flow: downloads on mobile data wait for the user's choice

  public static boolean isZeroFlowEnabled() {
    return getBoolean("setting_zero_flow", false) && getBoolean("zero_flow_prompt", true);
  }

  public static void setZeroFlowPrompt(boolean prompt) {
    putBoolean("zero_flow_prompt", prompt);
  }

  public static long getZeroFlowDownloadSize() {
    return getLong("zero_flow_download_size", 0L);
  }

  public static void setZeroFlowDownloadSize(long size) {
    putLong("zero_flow_download_size", size);
  }

  public static void setZeroFlowSettingNew(boolean isNew) {
    putBoolean("zero_flow_setting_new", isNew);
  }

  public static void setZeroFlowSettingPending(boolean pending) {
    putBoolean("zero_flow_setting_pending", pending);
  }

  public static void setAutoInstall(boolean autoInstall) {
    putBoolean("setting_auto_install_apk", autoInstall);
  }

  // ---- self upgrade

  public static String getLastAutoDownloadVersion() {
    return getPreferences().getString("last_auto_download_version", null);
  }

  public static void setLastAutoDownloadVersion(String version) {
    getPreferences().edit().putString("last_auto_download_version", version).apply();
  }

  // ---- accessibility heart beat

  public static long getLastHeartBeatTime() {
    return getLong("last_heart_beat_time", 0L);
  }

  public static void setLastHeartBeatTime(long time) {
    putLong("last_heart_beat_time", time);
  }

  // ---- shortcuts

  public static boolean isShortcutCreated(Enum<?> type) {
    return getBoolean("shortcut_created_" + type.name(), false);
  }

  public static void setShortcutCreated(Enum<?> type, boolean created) {
    putBoolean("shortcut_created_" + type.name(), created);
  }

  public static boolean isShortcutInitialized() {
    return getBoolean("shortcut_initialized", false);
  }

  public static void setShortcutInitialized() {
    putBoolean("shortcut_initialized", true);
  }

  public static void setLauncherSupported(boolean supported) {
    putBoolean("launcher_supported", supported);
  }

  public static void setCleanShortcutJunkSize(long size) {
    putLong("clean_shortcut_junk_size", size);
  }

  // ---- clean

  public static long getLastGarbageSize() {
    return getLong("last_garbage_size", 0L);
  }

  public static void setLastGarbageSize(long size) {
    putLong("last_garbage_size", size);
  }

  public static boolean isQuitDialogDisabled() {
    return getBoolean("quit_dialog_disabled", false);
  }

  // ---- music

  public static boolean isMusicXOpen() {
    return getBoolean("music_x_open", false);
  }

  public static void setMusicXOpen(boolean open) {
    putBoolean("music_x_open", open);
  }

  public static int getInstPlayCount() {
    return getPreferences().getInt("inst_play_count", 0);
  }

  public static boolean shouldShowInstPlayGuide() {
    return getBoolean("show_inst_play_guide", true);
  }

  public static void setShowInstPlayGuide(boolean show) {
    putBoolean("show_inst_play_guide", show);
  }

  public static boolean shouldShowMiuiGuide() {
    return getBoolean("show_miui_guide", true);
  }

  public static void setShowMiuiGuide(boolean show) {
    putBoolean("show_miui_guide", show);
  }

  // ---- subscribe

  public static boolean shouldShowSubscribeOnBoard() {
    return !getBoolean("subscribe_intro_handled", false);
  }

  public static void setSubscribeIntroHandled(boolean handled) {
    putBoolean("subscribe_intro_handled", handled);
  }

  public static long getSubscribeOnBoardShownTime() {
    return getLong("subscribe_on_board_shown_time", 0L);
  }

  public static void setSubscribeOnBoardShownTime(long time) {
    putLong("subscribe_on_board_shown_time", time);
  }

  public static long getSubscribeNotificationLastShownTime() {
    return getLong("subscribe_notification_last_shown_time", 0L);
  }

  public static int getSubscribeNotificationShownTimes() {
    return getPreferences().getInt("subscribe_notification_shown_times", 0);
  }

  /** Counts one more showing of the subscribe notification, shown at the given time. */
  public static void markSubscribeNotificationShown(long time) {
    getPreferences().edit().putLong("subscribe_notification_last_shown_time", time)
        .putInt("subscribe_notification_shown_times", getSubscribeNotificationShownTimes() + 1)
        .apply();
  }

  public static void markCategoryShown() {
    putBoolean("category_shown", true);
  }

  // ---- feedback

  public static int getFeedbackReadCount(long ticketId) {
    return getPreferences().getInt("feedback_read_count_" + ticketId, 0);
  }

  public static void setFeedbackReadCount(long ticketId, int count) {
    getPreferences().edit().putInt("feedback_read_count_" + ticketId, count).apply();
  }
}
