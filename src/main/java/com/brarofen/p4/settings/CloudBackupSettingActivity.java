/*
 * Cloud-backup settings screen that loads the blank preference XML and ignores every setting
 * change.
 */
package com.brarofen.p4.settings;

import com.ixvilin.R;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;

public class CloudBackupSettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_blank_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.CLOUD_BACKUP;
  }

  /**
   * No key has any effect on this screen.
   */
  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {

  }
}
