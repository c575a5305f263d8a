package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.http.request.SearchSuggestionRequest;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.view.SearchSuggestionTextView;

import java.util.concurrent.ExecutionException;

/**
 * The suggestions of what is typed on the hot queries page: of all verticals, or of the page's
 * type. A failed request gives none.
 */
final class HotQueriesSuggestionListener implements SearchSuggestionTextView.SuggestionProvider {

  private final HotQueriesActivity activity;

  HotQueriesSuggestionListener(HotQueriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public SearchSuggestionTextView.SuggestionResult fetchSuggestions(String keyword) {
    SearchSuggestionRequest request = new SearchSuggestionRequest();
    request.getRequestBuilder().setQuery(keyword).setLimit(5);
    if (activity.searchType == null || activity.searchType == SearchConst.SearchType.ALL) {
      request.getRequestBuilder().setMode(SearchConst.SearchMode.MIXED.getModeKey());
    } else {
      request.getRequestBuilder().setMode(SearchConst.SearchMode.VERTICAL.getModeKey())
          .setType(activity.searchType.getTypeKey());
    }
    try {
      return request.execute();
    } catch (ExecutionException e) {
      return null;
    }
  }
}
