package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.ActionBarSearchView;

/** A search asked for in the search bar runs its query, from where it came. */
final class SearchSubmitListener implements ActionBarSearchView.SearchListener {

  private final MixedSearchActivity activity;

  SearchSubmitListener(MixedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearch(String query, SearchConst.SearchFrom from) {
    activity.query = query;
    activity.searchFrom = from == null ? null : from.getFromKey();
    MixedSearchActivity.startSearch(activity, false, false);
  }
}
