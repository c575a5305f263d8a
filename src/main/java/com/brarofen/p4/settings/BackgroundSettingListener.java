package com.brarofen.p4.settings;

import android.preference.Preference;
import android.preference.TwoStatePreference;

import com.brarofen.p4.background.BackgroundServiceSettingHelper;

/**
 * Keeps the background settings screen's switches in step with the stored switches when they are
 * changed elsewhere.
 */
final class BackgroundSettingListener implements BackgroundServiceSettingHelper.SettingChangeListener {

  private final BackgroundSettingActivity activity;

  BackgroundSettingListener(BackgroundSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSettingChanged(BackgroundServiceSettingHelper.BackgroundServiceType type,
      boolean isEnabled) {
    Preference preference = activity.findPreference(type.getKey());
    if (preference instanceof TwoStatePreference
        && ((TwoStatePreference) preference).isChecked() != isEnabled) {
      ((TwoStatePreference) preference).setChecked(isEnabled);
    }
  }
}
