package com.brarofen.base.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public final class SettingsUtil {

  private SettingsUtil() {}

  /** Opens the system's accessibility settings; false when the device has no such screen. */
  public static boolean jumpToAccessibilitySettings(Context context) {
    try {
      context.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }
}
