package com.brarofen.p4.search.view;

import android.view.View;

/**
 * After a confident correction the user taps to search the query as typed: the original query,
 * searched raw (flag true).
 */
final class OriginalQueryClickListener implements View.OnClickListener {

  private final TypoCardView view;
  private final String originalQuery;

  OriginalQueryClickListener(TypoCardView view, String originalQuery) {
    this.view = view;
    this.originalQuery = originalQuery;
  }

  @Override
  public void onClick(View v) {
    if (view.listener != null) {
      view.listener.onCorrect(originalQuery, true);
    }
  }
}
