/*
 * Positive button of the dialog shown when the accessibility service is unavailable: it reaches
 * the home fragment through the StartClickListener that created it, opens the settings, then
 * dismisses the dialog.
 */
package com.brarofen.accessibility.hibernation.home;

import android.content.DialogInterface;

class ExitDialogOkListener implements DialogInterface.OnClickListener {
  final StartClickListener startFragment;

  ExitDialogOkListener(StartClickListener startFragment) {
    this.startFragment = startFragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    startFragment.fragment.openAutoInstallSetting();
    dialog.dismiss();
  }
}
