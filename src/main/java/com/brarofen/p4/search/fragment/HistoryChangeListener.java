package com.brarofen.p4.search.fragment;

import com.brarofen.p4.search.manage.SearchHistoryManager;

import java.util.List;

/**
 * Shows the search history on the hot-queries page whenever it changes.
 */
final class HistoryChangeListener implements SearchHistoryManager.OnHistoryChangedListener {

  private final BaseSearchHotQueriesFragment fragment;

  HistoryChangeListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onHistoryChanged(List<SearchHistoryManager.SearchHistory.SearchHistoryItem> items) {
    fragment.historyItems = items;
    if (fragment.historyCard != null) {
      fragment.showHistoryItems(items);
    }
  }
}
