/*
 * Shows the auto-install setting card as its own screen, and closes that screen when the card's
 * action button is tapped.
 */
package com.brarofen.accessibility.hibernation.activity;

import android.app.Activity;
import android.os.Bundle;

import com.brarofen.c.resources.LayoutIds;
import com.brarofen.c.resources.ViewIds;

public class AppAutoInstallSettingPopupDialogActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.auto_install_setting_card);
    findViewById(ViewIds.action_button).setOnClickListener(new FinishOnClickListener(this));
  }
}
