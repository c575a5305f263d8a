package com.brarofen.p4.music.fragment;

import android.content.SharedPreferences;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.configs.Config;

/** A setting changed: the summary and the switches show it. */
final class InstPlayPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final MusicInstPlayFragment fragment;

  InstPlayPreferenceListener(MusicInstPlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    MusicInstPlayFragment.updateSummary(fragment);
    if (fragment.offlineSwitch != null) {
      fragment.offlineSwitch.setChecked(Config.isInstPlayOfflineEnabled());
      fragment.autoPlaySwitch.setChecked(AppSettingsManager.isAutoPlayEnabled());
    }
  }
}
