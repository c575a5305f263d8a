package com.brarofen.p4.service.autoinstall;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.service.AccessibilityDispatcher;

/**
 * The state of accessibility auto-install, as the store's screens ask for it.
 */
public final class AutoInstallUtils
{
  private AutoInstallUtils()
  {
  }

  /**
   * The "turn on auto-install" tip shows while the store's accessibility service, which clicks
   * through the installer, is not enabled in the system settings.
   */
  public static boolean shouldShowAutoInstallTips()
  {
    Context context = PhoenixApplication.getAppContext();
    String enabled = Settings.Secure.getString(context.getContentResolver(),
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    if (TextUtils.isEmpty(enabled))
    {
      return true;
    }
    String service = new ComponentName(context, AccessibilityDispatcher.class).flattenToString();
    String shortService =
        new ComponentName(context, AccessibilityDispatcher.class).flattenToShortString();
    for (String name : enabled.split(":"))
    {
      if (name.equalsIgnoreCase(service) || name.equalsIgnoreCase(shortService))
      {
        return false;
      }
    }
    return true;
  }
}
