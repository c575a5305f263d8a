package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.ActionBarSearchView;

/** A search asked for in the hot queries page's search bar. */
final class HotQueriesSearchListener implements ActionBarSearchView.SearchListener {

  private final HotQueriesActivity activity;

  HotQueriesSearchListener(HotQueriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearch(String query, SearchConst.SearchFrom from) {
    HotQueriesActivity.search(activity, query, from);
  }
}
