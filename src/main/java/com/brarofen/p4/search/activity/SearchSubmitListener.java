package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.action.SearchAction;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.ActionBarSearchView;

/**
 * A search asked for in the search bar runs its query, from where it came; a page opened without
 * a query has no result tabs, so the search opens on a page of its own.
 */
final class SearchSubmitListener implements ActionBarSearchView.SearchListener {

  private final MixedSearchActivity activity;

  SearchSubmitListener(MixedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearch(String query, SearchConst.SearchFrom from) {
    if (activity.tabFragment == null) {
      new SearchAction(query, activity, from == null ? SearchConst.SearchFrom.MANUAL.getFromKey()
          : from.getFromKey(), activity.searchType).execute();
      return;
    }
    activity.query = query;
    activity.searchFrom = from == null ? null : from.getFromKey();
    MixedSearchActivity.startSearch(activity, false, false);
  }
}
