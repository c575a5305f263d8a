package com.brarofen.p4.tools.fragment;

import android.view.View;

import com.brarofen.p4.app.action.AppCardClickAction;

/**
 * Offers the lock screen app, which is not installed, as the store offers any app.
 */
final class LockerClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  LockerClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    new AppCardClickAction(fragment.activity, "com.brarofen.roshan").execute();
  }
}
