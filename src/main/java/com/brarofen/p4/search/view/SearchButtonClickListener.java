package com.brarofen.p4.search.view;

import android.view.View;

import com.brarofen.p4.search.utils.SearchConst;

/**
 * The search button searches what was typed.
 */
final class SearchButtonClickListener implements View.OnClickListener {

  private final ActionBarSearchView view;

  SearchButtonClickListener(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    ActionBarSearchView.doSearch(view, SearchConst.SearchFrom.MANUAL);
  }
}
