/*
 * Settings screen for the XIBAIBAI label that loads a blank preference layout and ignores every
 * setting change it receives.
 */
package com.brarofen.p4.settings;

import com.ixvilin.R;

public class XibaibaiSettingActivity extends BaseSettingActivity
{

  @Override
  protected final SettingActivityHelper.SettingActivityLabel getSettingLabel()
  {
    return SettingActivityHelper.SettingActivityLabel.XIBAIBAI;
  }

  @Override
  final void onSettingChanged(String text, boolean value)
  {
  }

  @Override
  protected final int getPreferenceXml()
  {
    return R.xml.p4_setting_blank_activity;
  }
}
