package com.brarofen.p4.cleaner;

import com.brarofen.p4.clean.BackgroundScanScheduler;

/**
 * What the store's cleaner does when other jobs run: a download may fill the storage, so it asks
 * for the daily clean.
 */
public final class CleanerHooks {

  private CleanerHooks() {
  }

  public static void onDownloadStart() {
    BackgroundScanScheduler.getInstance().schedule();
  }
}
