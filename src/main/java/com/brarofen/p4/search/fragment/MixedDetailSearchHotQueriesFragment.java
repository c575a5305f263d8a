/*
 * Hot-queries panel for a detail-screen search. It reports ten weekly queries for all search
 * types, shows them in a MixedDetailHotQueriesCardGroup on a white background, and closes its
 * activity with RESULT_OK after a query or history entry is searched. The base class does the
 * loading and caching, and this subclass only supplies the count, mode, type, cache key, request
 * and card group.
 */
package com.brarofen.p4.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.search.http.request.HotQueriesRequest;
import com.brarofen.p4.search.utils.SearchConst.SearchHotMode;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;
import com.brarofen.p4.search.view.MixedDetailHotQueriesCardGroup;

public class MixedDetailSearchHotQueriesFragment extends BaseSearchHotQueriesFragment {
  public MixedDetailSearchHotQueriesFragment() {
    super(false);
  }

  @Override
  protected final void searchQuery(String query, SearchType searchType) {
    // The base search runs before setResult and finish, so the caller receives RESULT_OK only
    // after the query has been passed on.
    super.searchQuery(query, searchType);
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  protected final void searchFromHistory(String query, SearchType searchType) {
    super.searchFromHistory(query, searchType);
    // Same order as searchQuery: base handling first, then the result is set and the activity is
    // closed.
    getActivity().setResult(Activity.RESULT_OK);
    getActivity().finish();
  }

  @Override
  protected final int getQueryCount() {
    return 10;
  }

  @Override
  protected final SearchHotMode getHotMode() {
    return SearchHotMode.WEEKLY;
  }

  @Override
  protected final SearchType getSearchType() {
    return SearchType.ALL;
  }

  @Override
  protected final String getCacheKey() {
    // The class's simple name keeps this panel's cached queries separate from those of other
    // hot-query fragments.
    return MixedDetailSearchHotQueriesFragment.class.getSimpleName();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    root.setBackgroundResource(R.color.pure_white);
    return root;
  }
 
  @Override
  protected final HotQueriesRequest createRequest() {
    // The count is kept equal to getQueryCount, so the request asks for exactly as many queries as
    // the panel shows.
    return new HotQueriesRequest().setCount(10);
  }

  @Override
  protected final BaseHotQueriesCardGroup createCardGroup(ViewGroup parent) {
    return MixedDetailHotQueriesCardGroup.create(parent);
  }
}
