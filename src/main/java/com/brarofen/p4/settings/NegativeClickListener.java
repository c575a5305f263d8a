package com.brarofen.p4.settings;

import android.content.DialogInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {

  private final DownloadSettingActivity activity;

  NegativeClickListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
