package com.brarofen.p4.search.fragment;

import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.view.SearchHistoryCard;

/**
 * A query of the history searches again, under the type it was searched with.
 */
final class HistoryItemClickListener implements SearchHistoryCard.OnItemClickListener {

  private final BaseSearchHotQueriesFragment fragment;

  HistoryItemClickListener(BaseSearchHotQueriesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(SearchHistoryManager.SearchHistory.SearchHistoryItem item) {
    fragment.searchFromHistory(item.query, item.getSearchType());
  }
}
