package com.brarofen.p4.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarofen.p4.clean.controller.GarbageStatisticManager;
import com.brarofen.p4.configs.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The clean tips of the store's pages: the first tip while much garbage waits for a user who never
 * cleaned, the second one once the user has cleaned.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanNotificationHandlerTest {

  @Test
  public void muchGarbageGivesTheFirstTipThenTheSecondAfterAClean() {
    Config.setLastGarbageSize(CleanNotificationHandler.LARGE_GARBAGE_SIZE - 1);
    assertFalse(CleanNotificationHandler.shouldShowCleanTips());
    assertFalse(CleanNotificationHandler.shouldShowSecondCleanTips());

    Config.setLastGarbageSize(CleanNotificationHandler.LARGE_GARBAGE_SIZE);
    assertTrue(CleanNotificationHandler.shouldShowCleanTips());
    assertFalse(CleanNotificationHandler.shouldShowSecondCleanTips());

    GarbageStatisticManager.getInstance().addCleaned(1024L);
    assertFalse(CleanNotificationHandler.shouldShowCleanTips());
    assertTrue(CleanNotificationHandler.shouldShowSecondCleanTips());
    assertFalse(CleanNotificationHandler.shouldShowReminderTips());
  }
}
