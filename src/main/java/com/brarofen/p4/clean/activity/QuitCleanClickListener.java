package com.brarofen.p4.clean.activity;

import android.content.DialogInterface;

/** The quit button of the large-garbage dialog: leaves the clean screen. */
final class QuitCleanClickListener implements DialogInterface.OnClickListener {

  private final XibaibaiScanDetailActivity activity;

  QuitCleanClickListener(XibaibaiScanDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    XibaibaiScanDetailActivity.performDefaultBack(activity);
  }
}
