package com.brarofen.p4.search.fragment;

import android.view.ViewGroup;

import com.brarofen.p4.search.http.request.HotQueriesRequest;
import com.brarofen.p4.search.utils.SearchConst.SearchHotMode;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.search.view.BaseHotQueriesCardGroup;
import com.brarofen.p4.search.view.MixedHotQueriesCardGroup;

/**
 * Daily hot queries, five at a time, for the all-types search; picking one closes the activity
 * without setting a result.
 */
public class MixedSearchHotQueriesFragment extends BaseSearchHotQueriesFragment {
  public MixedSearchHotQueriesFragment() {
    super(true);
  }

  @Override
  protected final void onQuerySelected(String query, SearchType searchType) {
    super.onQuerySelected(query, searchType);
    getActivity().finish();
  }

  @Override
  protected final void onQueryClicked(String query, SearchType searchType) {
    super.onQueryClicked(query, searchType);
    getActivity().finish();
  }

  @Override
  protected final int getPageSize() {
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
  protected final String getTagName() {
    return MixedSearchHotQueriesFragment.class.getSimpleName();
  }

  @Override
  protected final HotQueriesRequest createRequest() {
    // Mode, start and count must agree with getHotMode() and getPageSize().
    return new HotQueriesRequest().setMode(SearchHotMode.DAILY.getModeKey()).setStart(0).setCount(5);
  }

  @Override
  protected final BaseHotQueriesCardGroup createCardGroup(ViewGroup parent) {
    return MixedHotQueriesCardGroup.create(parent);
  }
}
