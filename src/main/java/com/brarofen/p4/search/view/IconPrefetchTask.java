package com.brarofen.p4.search.view;

import com.brarofen.image.ImageLoader;
import com.brarofen.p4.search.model.SearchSuggestion;

/**
 * Loads a suggestion's icon into the image cache before its row is shown.
 */
final class IconPrefetchTask implements Runnable {

  private final SearchSuggestionTextView view;
  private final SearchSuggestion suggestion;

  IconPrefetchTask(SearchSuggestionTextView view, SearchSuggestion suggestion) {
    this.view = view;
    this.suggestion = suggestion;
  }

  @Override
  public void run() {
    ImageLoader.getDefault(view.getContext()).loadNetworkImage(suggestion.getIconUrl());
  }
}
