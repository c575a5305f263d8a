package com.brarofen.p4.tools.fragment;

import android.view.View;

import com.brarofen.p4.settings.SettingActivityHelper;

/**
 * Opens the main settings.
 */
final class SettingClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  SettingClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    SettingActivityHelper.startSettingActivity(fragment.activity,
        SettingActivityHelper.SettingActivityLabel.MAIN, 0, null, null);
  }
}
