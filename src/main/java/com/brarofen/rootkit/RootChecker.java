package com.brarofen.rootkit;

import java.io.File;

/**
 * Whether the phone is rooted, that is an su binary is on one of the usual paths. checkRoot (or
 * init) looks; isRooted gives the last answer.
 */
public final class RootChecker {

  private static final String[] SU_PATHS = {
      "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
      "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

  private static volatile Boolean rooted;

  private RootChecker() {
  }

  public static void init() {
    checkRoot();
  }

  public static boolean checkRoot() {
    boolean found = false;
    for (String path : SU_PATHS) {
      if (new File(path).exists()) {
        found = true;
        break;
      }
    }
    rooted = found;
    return found;
  }

  public static boolean isRooted() {
    if (rooted == null) {
      checkRoot();
    }
    return rooted;
  }
}
