/*
 * Hot-queries panel for the main mixed search. It asks for five daily queries for all search
 * types, shows them in a MixedHotQueriesCardGroup, and closes its activity after a query or
 * history entry is searched, without setting a result. The base class does loading and caching
 * from the values supplied here.
 */
package com.brarofen.p4.search.fragment;

import android.view.ViewGroup;

import com.brarofen.p4.search.http.request.HotQueriesRequest;
import com.brarofen.p4.search.utils.SearchConst.SearchHotMode;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;
import com.brarofen.p4.search.view.MixedHotQueriesCardGroup;

public class MixedSearchHotQueriesFragment extends BaseSearchHotQueriesFragment {
  public MixedSearchHotQueriesFragment() {
    super(true);
  }

  @Override
  protected final void searchQuery(String query, SearchType searchType) {
    super.searchQuery(query, searchType);
    // The base search runs before the activity is closed.
    getActivity().finish();
  }

  @Override
  protected final void searchFromHistory(String query, SearchType searchType) {
    super.searchFromHistory(query, searchType);
    getActivity().finish();
  }

  @Override
  protected final int getQueryCount() {
    return 5;
  }

  @Override
  protected final SearchHotMode getHotMode() {
    return SearchHotMode.DAILY;
  }

  @Override
  protected final SearchType getSearchType() {
    return SearchType.ALL;
  }

  @Override
  protected final String getCacheKey() {
    // The simple class name keeps this cache entry separate from
    // MixedDetailSearchHotQueriesFragment's.
    return MixedSearchHotQueriesFragment.class.getSimpleName();
  }

  @Override
  protected final HotQueriesRequest createRequest() {
    // Mode and count match getHotMode and getQueryCount, and the request starts from the first
    // query.
    return new HotQueriesRequest().setMode(SearchHotMode.DAILY.getModeKey()).setStart(0).setCount(5);
  }

  @Override
  protected final BaseHotQueriesCardGroup createCardGroup(ViewGroup parent) {
    return MixedHotQueriesCardGroup.create(parent);
  }
}
