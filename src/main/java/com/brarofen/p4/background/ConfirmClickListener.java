package com.brarofen.p4.background;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system's background-apps settings and tells the callback.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

  private final Context context;
  private final BackgroundServiceSettingHelper.BackgroundSettingCallback callback;

  ConfirmClickListener(Context context,
      BackgroundServiceSettingHelper.BackgroundSettingCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = BackgroundServiceSettingHelper.getBackgroundSettingsIntent();
    if (intent != null) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
    callback.onConfirm();
  }
}
