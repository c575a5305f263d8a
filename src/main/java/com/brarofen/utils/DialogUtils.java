package com.brarofen.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixvilin.R;

public final class DialogUtils {

  private DialogUtils() {}

  /** Tells that the work needs Wi-Fi while the phone is on a mobile network. */
  public static AlertDialog showMobileNetworkDialog(Activity activity) {
    if (!ActivityUtils.isAlive(activity)) {
      return null;
    }
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.dialog_mobile_network_title)
        .setMessage(R.string.dialog_mobile_network_message)
        .setPositiveButton(R.string.inflater_confirm, null)
        .show();
  }
}
