package com.brarofen.utils;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private UiThreadUtil() {}

  public static void postDelayed(Runnable runnable, long delayMillis) {
    MAIN.postDelayed(runnable, delayMillis);
  }
}
