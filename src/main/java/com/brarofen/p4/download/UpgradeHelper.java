package com.brarofen.p4.download;

import android.content.Context;

/**
 * Upgrades an installed app from a screen: the download of its new version is started (and
 * installed when it finishes).
 */
public final class UpgradeHelper {

  private UpgradeHelper() {}

  /** False when the store knows no upgrade of the app. */
  public static boolean upgrade(Context context, String referrer, String packageName) {
    return DownloadTask.startUpgrade(context, packageName, referrer);
  }
}
