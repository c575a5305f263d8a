package com.brarofen.utils;

import com.brarofen.base.log.Log;

/** Tags and the account and ranking events of the store's logs. */
public final class LogUtil {

  private static final String TAG = "LogUtil";

  /** Where a registration started. */
  public enum RegisterEntrance {
    REGISTER_DIALOG
  }

  /** Where a user's home page was opened from. */
  public enum UserHomePageEntrance {
    ACTIONBAR, SUBSCRIBE_INTRO_CARD
  }

  private LogUtil() {}

  public static String getTag(Class<?> type) {
    return type.getSimpleName();
  }

  public static String getLogTag(Class<?> type) {
    return getTag(type);
  }

  public static void logRegister(boolean success, RegisterEntrance entrance) {
    Log.i(TAG, "register " + (success ? "succeeded" : "failed") + " from " + entrance);
  }

  public static void logDetailRankList(String packageName, int friendsCount) {
    Log.i(TAG, "detail rank list " + packageName + " friends=" + friendsCount);
  }

  public static void logCardRankList(String packageName, int friendsCount) {
    Log.i(TAG, "card rank list " + packageName + " friends=" + friendsCount);
  }
}
