package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Register now" of the register guide: opens the account's phone registration, and hands the
 * callback on for when it succeeds.
 */
final class RegisterNowListener implements DialogInterface.OnClickListener {

  private final Context context;
  private final String pname;
  private final AppsDownloadHelper.LoginCallback callback;

  RegisterNowListener(Context context, String pname, AppsDownloadHelper.LoginCallback callback) {
    this.context = context;
    this.pname = pname;
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AppsDownloadHelper.loginForFreeTraffic(context, pname, callback);
  }
}
