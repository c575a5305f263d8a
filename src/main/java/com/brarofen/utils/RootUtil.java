package com.brarofen.utils;

import java.io.File;

public final class RootUtil {

  private static final String[] SU_PATHS = {
      "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/bin/su",
      "/data/local/xbin/su"
  };

  private RootUtil() {}

  /** True when an su binary is on the device. */
  public static boolean isRooted() {
    for (String path : SU_PATHS) {
      if (new File(path).exists()) {
        return true;
      }
    }
    return false;
  }
}
