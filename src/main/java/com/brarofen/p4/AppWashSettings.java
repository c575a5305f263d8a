package com.brarofen.p4;

import com.brarofen.p4.configs.Config;

/**
 * The app-wash settings: whether an app is washed as soon as it is installed or updated (on
 * unless the user turned it off).
 */
public final class AppWashSettings
{
  private AppWashSettings()
  {
  }

  public static boolean isAppChangeWashEnabled()
  {
    return Config.getPreferences().getBoolean("app_change_wash_enabled", true);
  }
}
