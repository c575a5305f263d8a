package com.brarofen.p4.cleaner;

import com.brarofen.p4.clean.controller.GarbageStatisticManager;
import com.brarofen.p4.configs.Config;

/**
 * Decides the clean tips of the store's pages from the last scan and the user's cleans: a tip
 * while much garbage is left, the first one to a user who never cleaned, the second one after; a
 * reminder when a week passed without a clean.
 */
public final class CleanNotificationHandler {

  /** Garbage from this size on is worth a tip: 100 MiB. */
  public static final long LARGE_GARBAGE_SIZE = 100L * 1024 * 1024;
  public static final long REMINDER_INTERVAL = 7L * 24 * 60 * 60 * 1000;

  private CleanNotificationHandler() {}

  public static boolean shouldShowCleanTips() {
    return Config.getLastGarbageSize() >= LARGE_GARBAGE_SIZE
        && GarbageStatisticManager.getInstance().getLastCleanTime() == 0L;
  }

  public static boolean shouldShowSecondCleanTips() {
    return Config.getLastGarbageSize() >= LARGE_GARBAGE_SIZE
        && GarbageStatisticManager.getInstance().getLastCleanTime() != 0L;
  }

  public static boolean shouldShowReminderTips() {
    long last = GarbageStatisticManager.getInstance().getLastCleanTime();
    return Config.getLastGarbageSize() > 0L && last != 0L
        && System.currentTimeMillis() - last >= REMINDER_INTERVAL;
  }
}
