package com.brarofen.p4.tools.fragment;

import android.view.View;

import com.brarofen.appmanager.AppManager;

/**
 * Opens the installed lock screen app, where its settings are.
 */
final class LockerSettingClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  LockerSettingClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    AppManager.getInstance().launch("com.brarofen.roshan");
  }
}
