package com.brarofen.p4.webdownload.util;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.brarofen.p4.configs.Config;

/**
 * Shared handlers of the web-download code (the main thread's and one worker thread's) and its
 * online configuration: the interception script rules stored as the online value
 * "webdownload_js_rules".
 */
public final class ConfigStore {

  static final String ONLINE_KEY = "webdownload_js_rules";

  private static Handler mainHandler;
  private static Handler handler;

  private ConfigStore() {
  }

  public static synchronized Handler getMainHandler() {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    return mainHandler;
  }

  public static Handler getUiHandler() {
    return getMainHandler();
  }

  public static synchronized Handler getHandler() {
    if (handler == null) {
      HandlerThread thread = new HandlerThread("WEB_DOWNLOAD");
      thread.start();
      handler = new Handler(thread.getLooper());
    }
    return handler;
  }

  public static boolean hasOnlineConfig(Context context) {
    return getOnlineConfig(context) != null;
  }

  public static String getOnlineConfig(Context context) {
    return Config.getOnlineConfigValue(ONLINE_KEY);
  }

  /**
   * Both conditions: "(a) AND (b)", or the one given when the other is empty.
   */
  public static String concatWhere(String a, String b) {
    return DatabaseUtils.concatenateWhere(a, b);
  }
}
