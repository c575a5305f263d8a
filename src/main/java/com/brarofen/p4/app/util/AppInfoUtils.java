package com.brarofen.p4.app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the package manager tells of an installed app: its signature, title and whether it came
 * with the system.
 */
public final class AppInfoUtils
{
  private AppInfoUtils()
  {
  }

  /**
   * The MD5 of the app's first signing certificate, "" when it is unsigned or not installed.
   */
  @SuppressWarnings("deprecation")
  public static String getSignature(PackageManager packageManager, String packageName)
  {
    PackageInfo info = packageInfo(packageManager, packageName, PackageManager.GET_SIGNATURES);
    if (info == null || info.signatures == null || info.signatures.length == 0)
    {
      return "";
    }
    try
    {
      StringBuilder builder = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray()))
      {
        builder.append(String.format("%02x", b & 0xff));
      }
      return builder.toString();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The app's label, or its package name when it has none or is not installed.
   */
  public static String getTitle(String packageName, PackageManager packageManager)
  {
    PackageInfo info = packageInfo(packageManager, packageName, 0);
    if (info == null || info.applicationInfo == null)
    {
      return packageName;
    }
    CharSequence label = info.applicationInfo.loadLabel(packageManager);
    return label == null ? packageName : label.toString();
  }

  public static boolean isSystemApp(String packageName, PackageManager packageManager)
  {
    PackageInfo info = packageInfo(packageManager, packageName, 0);
    return info != null && info.applicationInfo != null
        && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

  private static PackageInfo packageInfo(PackageManager packageManager, String packageName,
      int flags)
  {
    try
    {
      return packageManager.getPackageInfo(packageName, flags);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      return null;
    }
  }
}
