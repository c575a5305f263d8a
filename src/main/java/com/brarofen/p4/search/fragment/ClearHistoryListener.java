package com.brarofen.p4.search.fragment;

import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.view.SearchHistoryCard;

/**
 * The history card's clear button: forgets the search history.
 */
final class ClearHistoryListener implements SearchHistoryCard.OnClearListener {

  private final BaseSearchHotQueriesFragment fragment;

  ClearHistoryListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClear() {
    fragment.historyCard.clearHistoryItems();
    SearchHistoryManager.getInstance().clearHistory();
  }
}
