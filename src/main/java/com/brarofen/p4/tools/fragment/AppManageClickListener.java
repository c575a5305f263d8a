package com.brarofen.p4.tools.fragment;

import android.view.View;

import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.SearchLauncher;

/**
 * Opens the installed apps in "my things".
 */
final class AppManageClickListener implements View.OnClickListener {
  private final ToolsListFragment fragment;

  AppManageClickListener(ToolsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.activity == null) {
      return;
    }
    SearchLauncher.launchMyThings(fragment.activity, MyThingItem.APP);
  }
}
