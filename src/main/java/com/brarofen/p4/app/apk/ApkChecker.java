package com.brarofen.p4.app.apk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarofen.base.utils.Phoenix2Util;
import com.brarofen.p4.PhoenixApplication;

import java.io.File;

/**
 * Checks downloaded apk files before they are installed.
 */
public final class ApkChecker {

  private ApkChecker() {
  }

  /**
   * An apk is valid when the package manager can read it and, if an identity is given that looks
   * like a package name, it is that package (the store's own, for the store client's identity).
   */
  public static boolean isValid(String apkPath, String identity) {
    if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
      return false;
    }
    if (Phoenix2Util.isPhoenix2(identity)) {
      // the store's own upgrade: the package that holds the store
      identity = Phoenix2Util.resolvePhoenix2PackageName(PhoenixApplication.getAppContext());
    }
    PackageManager pm = PhoenixApplication.getAppContext().getPackageManager();
    PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
    if (info == null) {
      return false;
    }
    return TextUtils.isEmpty(identity) || !identity.contains(".")
        || identity.equals(info.packageName);
  }

  /**
   * The file path of a file:// URI or of a plain path; null for nothing.
   */
  public static String resolvePath(String path) {
    if (TextUtils.isEmpty(path)) {
      return null;
    }
    return path.startsWith("file://") ? path.substring("file://".length()) : path;
  }
}
