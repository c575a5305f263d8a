package com.brarofen.p4.clean.util;

/**
 * Where a junk scan was started, and where a clean tip was shown, as the clean screens log them.
 */
public final class CleanLogUtil {

  private CleanLogUtil() {
  }

  public enum ScanSource {
    MENU, HOME, RECOMMEND_FROM_COMPETING_APP, RESIDENT_CLEAN_NOTIFICATION, SHORTCUT, UNKNOWN
  }

  /**
   * Where a clean tip was shown.
   */
  public enum TipsViewSource {
    MY_THINGS, START_PAGE
  }
}
