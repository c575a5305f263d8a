package com.brarofen.p4.search.view;

/**
 * The helper of a search result card, made once for its card (see
 * {@link SearchContentCardView#getHelper()}).
 */
public class SearchCardHelper {

  final SearchContentCardView card;

  SearchCardHelper(SearchContentCardView card) {
    this.card = card;
  }
}
