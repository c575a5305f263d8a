package com.brarofen.p4.settings;

import android.os.Bundle;
import android.preference.Preference;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;

/**
 * About the store: its version.
 */
public class AboutSettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_about_activity;
  }

  @Override
  protected final SettingActivityHelper.SettingActivityLabel getSettingLabel() {
    return SettingActivityHelper.SettingActivityLabel.ABOUT;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Preference version = findPreference("setting_about_version");
    if (version != null) {
      version.setSummary(SystemUtil.getVersionName(this) + "." + SystemUtil.getVersionCode(this));
    }
  }

  @Override
  final void onSettingChanged(String key, boolean isNewModeEnable) {
  }
}
