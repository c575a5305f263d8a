package com.brarofen.p4.settings;

import android.content.DialogInterface;

/**
 * Leaves the install location as it was.
 */
final class RootInstallCancelListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;

  RootInstallCancelListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
