package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds the store client ("phoenix2") on this device.
 */
public class Phoenix2Util {

  public static final String PHOENIX2_PACKAGE_NAME = "com.brarofen.phoenix2";

  private Phoenix2Util() {}

  /**
   * The store client's package: this application when it holds the store's home screen, otherwise
   * the store client's own package name.
   */
  public static String resolvePhoenix2PackageName(Context context) {
    try {
      context.getPackageManager().getActivityInfo(new android.content.ComponentName(
          context.getPackageName(), "com.brarofen.p4.activity.ExploreActivity"), 0);
      return context.getPackageName();
    } catch (PackageManager.NameNotFoundException e) {
      return PHOENIX2_PACKAGE_NAME;
    }
  }

  /** True for the store client's own processes (its package name, alone or with ":suffix"). */
  public static boolean isPhoenix2Process(String processName) {
    return processName != null && (processName.equals(PHOENIX2_PACKAGE_NAME)
        || processName.startsWith(PHOENIX2_PACKAGE_NAME + ":"));
  }

  /** True when the identity (a package name) is the store client itself. */
  public static boolean isPhoenix2(String identity) {
    return PHOENIX2_PACKAGE_NAME.equals(identity);
  }
}
