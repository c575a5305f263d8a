package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed packages as the package manager lists them.
 */
public final class PackageUtils {

  private PackageUtils() {}

  public static List<String> getInstalledPackages(Context context) {
    List<String> names = new ArrayList<String>();
    for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
      names.add(info.packageName);
    }
    return names;
  }

  /**
   * Installed and not disabled.
   */
  public static boolean isAvailable(Context context, String packageName) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
      return info.enabled;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
