package com.brarofen.p4.search.view;

import android.view.View;

/**
 * A tap on the search box brings up the keyboard.
 */
final class SearchBoxClickListener implements View.OnClickListener {

  private final ActionBarSearchView view;

  SearchBoxClickListener(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    ActionBarSearchView.showSoftInput(view, view.searchBox);
  }
}
