package com.brarofen.p4;

/**
 * Whether the store's first window has been shown in this process: BaseActivity times the splash
 * until then.
 */
public final class AppLifecycleUtils
{
  private static volatile boolean windowDisplayed;

  private AppLifecycleUtils()
  {
  }

  public static boolean isWindowDisplayed()
  {
    return windowDisplayed;
  }

  public static void setWindowDisplayed()
  {
    windowDisplayed = true;
  }
}
