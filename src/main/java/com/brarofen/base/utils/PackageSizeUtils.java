package com.brarofen.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The space an installed app takes: its package file and its data folder.
 */
public final class PackageSizeUtils {

  private PackageSizeUtils() {}

  public static long getPackageSize(Context context, String packageName) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
      long size = 0;
      if (info.sourceDir != null) {
        size += new File(info.sourceDir).length();
      }
      if (info.dataDir != null) {
        size += sizeOf(new File(info.dataDir));
      }
      return size;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  private static long sizeOf(File file) {
    if (file.isFile()) {
      return file.length();
    }
    long size = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        size += sizeOf(child);
      }
    }
    return size;
  }
}
