/*
 * Content-recommend settings screen. The push switch stores its new state through
 * AppSettingsManager, the personalization entry opens PersonalizationActivity, and any other key
 * does nothing.
 */
package com.brarofen.p4.settings;

import android.content.Intent;

import com.ixvilin.R;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.settings.SettingActivityHelper.SettingActivityLabel;
import com.brarofen.p4.startpage.activity.PersonalizationActivity;

public class ContentRecommendSettingActivity extends BaseSettingActivity {

  @Override
  protected final int getPreferenceXml() {
    return R.xml.p4_setting_content_recommend_activity;
  }

  @Override
  protected final SettingActivityLabel getSettingLabel() {
    return SettingActivityLabel.CONTENT_RECOMMEND;
  }

  @Override
  public final void onSettingChanged(String key, boolean isNewModeEnable) {
    // NotifySettingActivity handles this same push key the same way, so both screens write one
    // setting.
    if(key.equals("setting_enable_push")) {
      AppSettingsManager.setPushEnabled(isNewModeEnable);
    } else if (key.equals("key_settings_personalization_entry")) {
      Intent intent = new Intent(this, PersonalizationActivity.class);
      startActivity(intent);
    }
  }
}
