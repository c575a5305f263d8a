/*
 * Closes the given popup activity on any click. It is bound to the popup's action button.
 */
package com.brarofen.accessibility.hibernation.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

  final AppAutoInstallSettingPopupDialogActivity activity;
  FinishOnClickListener(AppAutoInstallSettingPopupDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }

}
