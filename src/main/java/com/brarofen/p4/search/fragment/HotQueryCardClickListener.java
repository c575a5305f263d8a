package com.brarofen.p4.search.fragment;

import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.HotQueriesCard;

/**
 * A hot query searches itself, under its vertical.
 */
final class HotQueryCardClickListener implements HotQueriesCard.QueryClickListener {

  private final BaseSearchHotQueriesFragment fragment;

  HotQueryCardClickListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onQueryClick(String query, SearchConst.SearchType type) {
    fragment.searchQuery(query, type);
  }
}
