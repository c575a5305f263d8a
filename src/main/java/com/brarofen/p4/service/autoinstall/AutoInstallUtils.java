package com.brarofen.p4.service.autoinstall;

import com.brarofen.p4.configs.Config;

/**
 * The state of accessibility auto-install, as the store's screens ask for it.
 */
public final class AutoInstallUtils
{
  private AutoInstallUtils()
  {
  }

  /**
   * The "turn on auto-install" tip shows while the user has chosen auto install (the download
   * setting, or the hint card's button) and the store's accessibility service, which clicks
   * through the installer, is not enabled in the system settings; a user who never chose it is
   * not asked on every screen.
   */
  public static boolean shouldShowAutoInstallTips()
  {
    return AutoInstallHelper.isAutoInstallSupported()
        && Config.getPreferences().getBoolean("setting_auto_install_apk", false)
        && !AutoInstallHelper.isAccessibilityServiceEnabled();
  }
}
