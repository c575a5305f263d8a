package com.brarofen.p4.selfupgrade;

import android.text.TextUtils;

/**
 * The once-a-day background check: reports the storage space, asks for a new version and shows
 * the "update available" notification unless the user ignored that version.
 */
final class DailyCheckTask implements Runnable {

  @Override
  public final void run() {
    CheckSelfUpgradeManager.reportSdcardSpace();
    SelfUpdateResult result = CheckSelfUpgradeManager.checkSelfUpgrade();
    if (result != null && result.hasUpdate()
        && !TextUtils.equals(result.getVersion(),
            CheckSelfUpgradeManager.getLastIgnoreSelfUpgradeVersion())) {
      CheckSelfUpgradeManager.showUpdateNotification(result);
    }
  }
}
