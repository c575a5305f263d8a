// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): an outside analytics service
// that can't be had here. It records nothing and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

  public static void setDebugMode(boolean debug) {
  }

  public static void openActivityDurationTrack(boolean track) {
  }

  public static void updateOnlineConfig(Context context) {
  }

  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }

  public static void onPageStart(String pageName) {
  }

  public static void onPageEnd(String pageName) {
  }

  public static void onEvent(Context context, String eventId) {
  }

  public static void onEvent(Context context, String eventId, Map<String, String> params) {
  }
}
