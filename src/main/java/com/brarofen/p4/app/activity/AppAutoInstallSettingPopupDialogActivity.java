/*
 * Shows the auto-install setting card layout and wires its action button to a click listener that
 * is given this activity.
 */
package com.brarofen.p4.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixvilin.R;

public class AppAutoInstallSettingPopupDialogActivity
    extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.auto_install_setting_card);
    findViewById(R.id.action_button).setOnClickListener(new ActionButtonClickListener(this));
  }
}
