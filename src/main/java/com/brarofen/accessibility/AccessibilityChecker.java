package com.brarofen.accessibility;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.brarofen.base.app.AppContext;

/**
 * State of the booster's accessibility service: enabled in the system settings, and whether an
 * enabled service is really connected.
 */
public final class AccessibilityChecker {

  private AccessibilityChecker() {}

  public static boolean isServiceEnabled() {
    Context context = AppContext.getContext();
    String enabled = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    if (TextUtils.isEmpty(enabled)) {
      return false;
    }
    ComponentName service = new ComponentName(context, FeatureAccessibilityService.class);
    for (String name : enabled.split(":")) {
      ComponentName component = ComponentName.unflattenFromString(name);
      if (service.equals(component)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Enabled in the settings, yet not connected: the system stopped it and it needs a restart.
   */
  public static boolean isServiceUnavailable() {
    return isServiceEnabled() && FeatureAccessibilityService.running == null;
  }

  public static void openAccessibilitySettings(Activity activity) {
    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
