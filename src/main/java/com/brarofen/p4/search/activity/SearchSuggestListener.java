package com.brarofen.p4.search.activity;

import com.brarofen.p4.search.view.SearchSuggestionTextView;

import java.util.concurrent.ExecutionException;

/**
 * The suggestions of what is typed, from the search API, in the mode of the selected tab. Runs on
 * a background thread; a failed request gives no suggestions.
 */
final class SearchSuggestListener implements SearchSuggestionTextView.SuggestionProvider {

  private final MixedSearchActivity activity;

  SearchSuggestListener(MixedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public SearchSuggestionTextView.SuggestionResult fetchSuggestions(String keyword) {
    try {
      return MixedSearchActivity.createSuggestionRequest(activity, keyword).execute();
    } catch (ExecutionException e) {
      return null;
    }
  }
}
