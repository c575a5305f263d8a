package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.fragment.BaseSearchHotQueriesFragment;
import com.brarofen.p4.search.model.SearchHotQueries;

/**
 * Once the hot queries are loaded, the search bar shows the page's hint (the hot queries carry no
 * editor queries to rotate).
 */
final class HotQueriesFragmentListener implements BaseSearchHotQueriesFragment.QueriesListener {

  private final HotQueriesActivity activity;

  HotQueriesFragmentListener(HotQueriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onQueriesLoaded(SearchHotQueries queries) {
    HotQueriesActivity.showEditorQueries(activity, null);
  }
}
