package com.brarofen.p4.settings;

import com.brarofen.p4.AppSettingsManager;
import com.brarofen.rootkit.RootChecker;

/**
 * Checks for root off the main thread; silent install stays on only with root, and the switch
 * shows the result.
 */
final class RootInstallTask implements Runnable {

  private final DownloadSettingActivity activity;

  RootInstallTask(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    RootChecker.checkRoot();
    final boolean rooted = RootChecker.isRooted();
    AppSettingsManager.setRootInstallEnabled(activity, rooted);
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        activity.setRootInstallEnabled(rooted);
      }
    });
  }
}
