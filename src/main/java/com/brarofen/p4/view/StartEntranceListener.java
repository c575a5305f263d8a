package com.brarofen.p4.view;

import android.view.View;

import com.brarofen.p4.home.PageType;

/**
 * The start page's tab: a tap selects it.
 */
final class StartEntranceListener implements View.OnClickListener {

  private final HomePageSwitchView switchView;

  StartEntranceListener(HomePageSwitchView switchView) {
    this.switchView = switchView;
  }

  @Override
  public void onClick(View view) {
    switchView.selectPage(PageType.Start);
  }
}
