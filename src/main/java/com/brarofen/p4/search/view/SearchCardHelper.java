package com.brarofen.p4.search.view;

import com.brarofen.p4.app.button.controller.AppButtonController;

/**
 * The helper of a search result card, made once for its card (see
 * {@link SearchContentCardView#getHelper()}).
 */
public class SearchCardHelper {

  final SearchContentCardView card;
  /** Keeps the card's action button in step with the app the card shows. */
  public final AppButtonController appButtonController = new AppButtonController();

  SearchCardHelper(SearchContentCardView card) {
    this.card = card;
  }
}
