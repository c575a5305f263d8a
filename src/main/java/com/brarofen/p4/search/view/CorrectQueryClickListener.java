package com.brarofen.p4.search.view;

import android.view.View;

/** "Did you mean": the user taps to search the corrected query (flag false: not raw). */
final class CorrectQueryClickListener implements View.OnClickListener {

  private final TypoCardView view;
  private final String correctQuery;

  CorrectQueryClickListener(TypoCardView view, String correctQuery) {
    this.view = view;
    this.correctQuery = correctQuery;
  }

  @Override
  public void onClick(View v) {
    if (view.listener != null) {
      view.listener.onCorrect(correctQuery, false);
    }
  }
}
