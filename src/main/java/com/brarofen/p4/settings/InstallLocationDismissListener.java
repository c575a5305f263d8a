package com.brarofen.p4.settings;

import android.content.DialogInterface;

/**
 * Shows the stored install location in the summary once the dialog closes.
 */
final class InstallLocationDismissListener implements DialogInterface.OnDismissListener {

  private final DownloadSettingActivity activity;

  InstallLocationDismissListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    activity.updateInstallLocationSummary();
  }
}
