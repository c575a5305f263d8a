package com.brarofen.p4.settings;

import android.preference.Preference;

/**
 * The install location can be chosen only while silent install is on.
 */
final class RootInstallChangeListener implements Preference.OnPreferenceChangeListener {

  private final DownloadSettingActivity activity;

  RootInstallChangeListener(DownloadSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object newValue) {
    Preference location = activity.findPreference("setting_root_install_location");
    if (location != null) {
      location.setEnabled(Boolean.TRUE.equals(newValue));
    }
    return true;
  }
}
