package com.brarofen.p4.search.view;

/**
 * The suggestions before the screen sets its own provider: none.
 */
final class HintSuggestionProvider implements SearchSuggestionTextView.SuggestionProvider {

  private final ActionBarSearchView view;

  HintSuggestionProvider(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public SearchSuggestionTextView.SuggestionResult fetchSuggestions(String query) {
    SearchSuggestionTextView.SuggestionResult result = new SearchSuggestionTextView.SuggestionResult();
    result.query = query;
    return result;
  }
}
