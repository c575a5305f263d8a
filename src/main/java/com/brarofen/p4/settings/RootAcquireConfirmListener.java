package com.brarofen.p4.settings;

import android.content.DialogInterface;

import com.brarofen.base.utils.ThreadPool;

/**
 * The user agreed to give the store root: the root check runs in the background.
 */
final class RootAcquireConfirmListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;

  RootAcquireConfirmListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ThreadPool.execute(new RootInstallTask(activity), ThreadPool.Priority.LOW);
  }
}
