package com.brarofen.p4.settings;

import android.content.DialogInterface;

import com.brarofen.p4.connection.base.ConnectionUtils;

/**
 * Forgets every trusted computer.
 */
final class ClearTrustedConfirmListener implements DialogInterface.OnClickListener {

  private final MainSettingActivity activity;

  ClearTrustedConfirmListener(MainSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ConnectionUtils.clearTrustedDevices(activity);
  }
}
