package com.brarofen.p4.background;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

  private final BackgroundServiceSettingHelper.BackgroundSettingCallback callback;

  CancelClickListener(BackgroundServiceSettingHelper.BackgroundSettingCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    callback.onCancel();
  }
}
