package com.brarofen.base.log;

import com.brarofen.base.config.GlobalConfig;

/**
 * The libraries' log: hands on to android.util.Log; debug and verbose lines only in debug builds.
 */
public final class Log {

  private Log() {}

  public static void v(String tag, String message) {
    if (GlobalConfig.isDebug()) {
      android.util.Log.v(tag, String.valueOf(message));
    }
  }

  public static void d(String tag, String message) {
    if (GlobalConfig.isDebug()) {
      android.util.Log.d(tag, String.valueOf(message));
    }
  }

  public static void i(String tag, String message) {
    android.util.Log.i(tag, String.valueOf(message));
  }

  public static void w(String tag, String message) {
    android.util.Log.w(tag, String.valueOf(message));
  }

  public static void e(String tag, String message) {
    android.util.Log.e(tag, String.valueOf(message));
  }

  public static void e(String tag, String message, Throwable throwable) {
    android.util.Log.e(tag, String.valueOf(message), throwable);
  }
}
