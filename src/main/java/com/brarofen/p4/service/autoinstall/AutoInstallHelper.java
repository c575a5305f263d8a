package com.brarofen.p4.service.autoinstall;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.service.AccessibilityDispatcher;

/**
 * Whether the store's accessibility service (which clicks through the installer) can be and is
 * turned on.
 */
public final class AutoInstallHelper {

  private AutoInstallHelper() {
  }

  /** The installer can be driven by accessibility from Android 4.3 (API 18). */
  public static boolean isAutoInstallSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
  }

  /**
   * True when the system's list of enabled accessibility services names the store's service.
   */
  public static boolean isAccessibilityServiceEnabled() {
    Context context = PhoenixApplication.getAppContext();
    String enabled = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    if (TextUtils.isEmpty(enabled)) {
      return false;
    }
    ComponentName service = new ComponentName(context, AccessibilityDispatcher.class);
    for (String name : enabled.split(":")) {
      ComponentName component = ComponentName.unflattenFromString(name);
      if (service.equals(component)) {
        return true;
      }
    }
    return false;
  }
}
