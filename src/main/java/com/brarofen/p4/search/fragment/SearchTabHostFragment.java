/*
 * Builds the search screen's tab pager. onCreate fixes the ordered list of search types and drops
 * any that the OEM policy disables. getTabs turns each type into a tab whose fragment is
 * MixedSearchFragment for ALL, MusicMixSearchFragment for MUSIC and VerticalSearchFragment for the
 * rest. Each tab gets its own argument bundle, built from the host's arguments plus its type, and
 * applySearchParams rebuilds those bundles for a new search. Tab indexes follow searchTypes, which
 * getSearchType, selectTab and applySearchParams all rely on.
 */
package com.brarofen.p4.search.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.music.fragment.MusicMixSearchFragment;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.search.utils.SearchConst.MusicContentType;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchTabHostFragment extends TabHostFragment {
  private List<SearchType> searchTypes;
  private ViewPager.SimpleOnPageChangeListener pageChangeListener;
  private Map<SearchType, TabInfo2> tabMap;

  /**
   * Query, type and source are written only when non-empty or non-null, so readers can test them
   * with containsKey. The three flags are always written.
   */
  private static Bundle buildArguments(SearchType searchType, String query, String searchFrom,
      boolean isGameSearch, boolean isForceRawQuery, boolean isWebResultOnly) {
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(query)) {
      bundle.putString("ixvilin.intent.extra.SEARCH_QUERY", query);
    }
    if (searchType != null) {
      bundle.putString("ixvilin.intent.extra.SEARCH_TYPE", searchType.name());
    }
    if (!TextUtils.isEmpty(searchFrom)) {
      bundle.putString("ixvilin.intent.extra.SEARCH_FROM", searchFrom);
    }
    bundle.putBoolean("ixvilin.intent.extra.SEARCH_IS_GAME", isGameSearch);
    bundle.putBoolean("ixvilin.intent.extra.FORCE_RAW_QUERY", isForceRawQuery);
    bundle.putBoolean("ixvilin.intent.extra.WEB_RESULT_ONLY", isWebResultOnly);
    return bundle;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setOffscreenLimit(1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order of the calls below is the tab order. For example, if the OEM policy disables
    // VIDEO, MUSIC moves to index 2.
    searchTypes = new ArrayList<SearchType>();
    addSearchType(SearchType.ALL);
    addSearchType(SearchType.APP);
    addSearchType(SearchType.VIDEO);
    addSearchType(SearchType.MUSIC);
    addSearchType(SearchType.EBOOK);
    addSearchType(SearchType.WALLPAPER);
    pageChangeListener = new SearchPageChangeListener(this);
    setOnPageChangeListener(pageChangeListener);
  }

  private void addSearchType(SearchType searchType) {
    if (OemSearchPolicy.isSearchTypeEnabled(searchType.name())) {
      searchTypes.add(searchType);
    }
  }

  @Override
  public final List<TabFragmentDelegate> getTabs() {
    TabInfo2 tabInfo;
    String query = null;
    String searchFrom = null;
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    // tabMap is emptied and refilled on every call, so it holds only the tabs of the latest list.
    if (tabMap == null) {
      tabMap = new HashMap<SearchType, TabInfo2>();
    }
    if (!tabMap.isEmpty()) {
      tabMap.clear();
    }
    boolean isGameSearch = false;
    boolean isForceRawQuery = false;
    boolean isWebResultOnly = false;
    if (getArguments() != null) {
      query = getArguments().getString("ixvilin.intent.extra.SEARCH_QUERY");
      searchFrom = getArguments().getString("ixvilin.intent.extra.SEARCH_FROM");
      isWebResultOnly = getArguments().getBoolean("ixvilin.intent.extra.WEB_RESULT_ONLY");
      isForceRawQuery = getArguments().getBoolean("ixvilin.intent.extra.FORCE_RAW_QUERY");
      isGameSearch = getArguments().getBoolean("ixvilin.intent.extra.SEARCH_IS_GAME");
    }
    // Tabs are created in the same order as searchTypes, so tab i belongs to searchTypes.get(i).
    for (int i = 0; i < searchTypes.size(); i++) {
      SearchType searchType = searchTypes.get(i);
      Bundle arguments = buildArguments(searchType, query, searchFrom, isGameSearch, isForceRawQuery, isWebResultOnly);
      tabInfo = new TabInfo2(searchType.getTabId(), getString(searchType.getTypeStringId()));
      if (searchType == SearchType.MUSIC) {
        // Music tabs also receive the MIX content type on top of the shared arguments.
        arguments.putString("ixvilin.intent.extra.CONTENT_TYPE", MusicContentType.MIX.getTypeName());
        tabs.add(new TabFragmentDelegate(tabInfo, MusicMixSearchFragment.class, arguments));
      } else if (searchType != SearchType.ALL) {
        tabs.add(new TabFragmentDelegate(tabInfo, VerticalSearchFragment.class, arguments));
      } else {
        tabs.add(new TabFragmentDelegate(tabInfo, MixedSearchFragment.class, arguments));
      }
      tabMap.put(searchType, tabInfo);
    }
    return tabs;
  }

  /**
   * The type of the tab shown.
   */
  public final SearchType getSearchType() {
    // The current tab index is assumed to lie within searchTypes. The result is null only before
    // onCreate has created the list.
    return searchTypes != null ? searchTypes.get(getCurrentTabIndex()) : null;
  }

  public final void selectTab(SearchType tabId) {
    // A type missing from searchTypes, for example one disabled by policy, gives indexOf -1, and
    // that value is passed to setCurrentTab unchanged.
    setCurrentTab(searchTypes.indexOf(tabId));
  }

  public final void applySearchParams(String query, String searchFrom, boolean isGameSearch,
      boolean isForceRawQuery, boolean isWebResultOnly) {
    for (int i = 0; i < searchTypes.size(); i++) {
      // Index i matches the tab that getTabs created for searchTypes.get(i).
      updateTabArguments(i, buildArguments(searchTypes.get(i), query, searchFrom, isGameSearch, isForceRawQuery,
          isWebResultOnly));
    }
  }

  @Override
  public final String getCurrentTag() {
    // Picks the initial tab from the host's own SEARCH_TYPE argument and falls back to the ALL
    // tab. getArguments must be non-null here.
    return getArguments().containsKey("ixvilin.intent.extra.SEARCH_TYPE")
        ? SearchType.parseFrom(getArguments().getString("ixvilin.intent.extra.SEARCH_TYPE")).getTabId()
        : SearchType.ALL.getTabId();
  }
}
