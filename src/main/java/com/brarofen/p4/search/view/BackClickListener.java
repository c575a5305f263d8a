package com.brarofen.p4.search.view;

import android.view.View;

/**
 * The search bar's back button: tells the screen's back listener, if one is set.
 */
final class BackClickListener implements View.OnClickListener {

  private final ActionBarCommonSearchView view;

  BackClickListener(ActionBarCommonSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    if (view.listener2 != null) {
      view.listener2.onBack();
    }
  }
}
