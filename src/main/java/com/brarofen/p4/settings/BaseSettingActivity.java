package com.brarofen.p4.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.TwoStatePreference;
import android.text.TextUtils;

/**
 * A settings screen: the preferences of its XML (stored in the default shared preferences), and
 * each tap on one handed to onSettingChanged with the switch's new state. A screen opened with a
 * selection key scrolls to that preference.
 */
public abstract class BaseSettingActivity extends PreferenceActivity
    implements Preference.OnPreferenceClickListener {

  protected abstract int getPreferenceXml();

  protected abstract SettingActivityHelper.SettingActivityLabel getSettingLabel();

  /**
   * A preference was tapped; isNewModeEnable is the new state of a switch (false for an entry).
   */
  abstract void onSettingChanged(String key, boolean isNewModeEnable);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(getPreferenceXml());
    bindPreferences(getPreferenceScreen());
    String selection = getIntent() == null ? null
        : getIntent().getStringExtra(SettingActivityHelper.selectionPreferenceKey);
    if (!TextUtils.isEmpty(selection)) {
      Preference preference = findPreference(selection);
      if (preference != null) {
        getListView().setSelection(preference.getOrder());
      }
    }
  }

  private void bindPreferences(PreferenceGroup group) {
    if (group == null) {
      return;
    }
    for (int i = 0; i < group.getPreferenceCount(); i++) {
      Preference preference = group.getPreference(i);
      if (preference instanceof PreferenceGroup) {
        bindPreferences((PreferenceGroup) preference);
      } else {
        preference.setOnPreferenceClickListener(this);
      }
    }
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    boolean checked = preference instanceof TwoStatePreference
        && ((TwoStatePreference) preference).isChecked();
    onSettingChanged(preference.getKey(), checked);
    return false;
  }
}
