package com.brarofen.p4.background;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the helper's listeners when the stored switch of a background feature changes.
 */
final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  private final BackgroundServiceSettingHelper helper;

  PrefChangeListener(BackgroundServiceSettingHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    BackgroundServiceSettingHelper.BackgroundServiceType type =
        BackgroundServiceSettingHelper.findTypeByKey(key);
    if (type == null) {
      return;
    }
    boolean enabled = helper.isEnabled(type);
    List<WeakReference<BackgroundServiceSettingHelper.SettingChangeListener>> snapshot;
    synchronized (helper.listeners) {
      snapshot = new ArrayList<WeakReference<BackgroundServiceSettingHelper.SettingChangeListener>>(
          helper.listeners);
    }
    for (WeakReference<BackgroundServiceSettingHelper.SettingChangeListener> reference : snapshot) {
      BackgroundServiceSettingHelper.SettingChangeListener listener = reference.get();
      if (listener != null) {
        listener.onSettingChanged(type, enabled);
      }
    }
  }
}
