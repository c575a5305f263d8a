/*
 * Reads package data for the running app and caches its version code and name in static fields
 * after the first lookup.
 */
package com.brarofen.plugin.bridge.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemUtil {

  private static String wandoujiaVersionName = null;
  private static int versionCode = 0;

  /**
   * Returns null instead of throwing when the package is not found or the package manager throws a
   * RuntimeException.
   */
  public static PackageInfo getPackageInfo(Context context, String pkg, int flags) {
    PackageManager pm = context.getPackageManager();
    PackageInfo pi = null;
    try {
      pi = pm.getPackageInfo(pkg, flags);
    } catch (PackageManager.NameNotFoundException | RuntimeException e) {
    }
    return pi;
  }

  public static int getVersionCode(Context context) {
    // Zero marks the cache as empty, so a failed lookup, which returns 0 without caching, is
    // retried on the next call.
    if (versionCode != 0)
      return versionCode;
    try {
      PackageInfo pi =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionCode = pi.versionCode;
      return versionCode;
    } catch (PackageManager.NameNotFoundException | RuntimeException nnfe) {
      return 0;
    }
  }

  public static String getVersionName(Context context) {
    if (wandoujiaVersionName == null) {
      PackageInfo info = getPackageInfo(context, context.getPackageName(), 0);
      if (info != null) {
        wandoujiaVersionName = info.versionName;
      } else {
        // The empty string is cached too, so a failed lookup is not retried.
        wandoujiaVersionName = "";
      }
    }
    return wandoujiaVersionName;
  }

}
