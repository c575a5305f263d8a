/*
 * Notification settings screen whose only reaction is to store the push switch through
 * AppSettingsManager.setPushEnabled.
 */
package com.brarofen.p4.settings;

import com.ixvilin.R;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;

public class NotifySettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_notify_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.NOTIFY;
  }

  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {
    // The saved value is the switch's new state, and any other key is ignored.
    if(key.equals("setting_enable_push")) {
      AppSettingsManager.setPushEnabled(isNewModeEnable);
    }
  }
}
