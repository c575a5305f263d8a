package com.brarofen.p4.settings;

import android.preference.Preference;

import com.brarofen.p4.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user's choice of deleting packages after install; the value itself is stored by the
 * preference.
 */
final class IsDeleteAfterInstallListener implements Preference.OnPreferenceChangeListener {

  private final DownloadSettingActivity activity;

  IsDeleteAfterInstallListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("enabled", String.valueOf(newValue));
    Analytics.getInstance().onEvent("setting", "download", "delete_after_install", params);
    return true;
  }
}
