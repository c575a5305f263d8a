package com.brarofen.p4.app.action;

import android.content.Context;

import com.brarofen.p4.download.DownloadTask;

/**
 * Starts the upgrade of one installed app, for a caller that names it by package.
 */
public final class UpgradeTask {

  private final Context context;
  private final String packageName;
  private final String referer;

  public UpgradeTask(Context context, String packageName, String referer) {
    this.context = context;
    this.packageName = packageName;
    this.referer = referer;
  }

  public void execute() {
    DownloadTask.startUpgrade(context, packageName, referer);
  }
}
