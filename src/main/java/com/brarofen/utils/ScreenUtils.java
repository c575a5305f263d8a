package com.brarofen.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class ScreenUtils {

  private ScreenUtils() {}

  public static int getScreenWidth(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }
}
