package com.brarofen.p4.search.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The typed text is the query that the next search runs. */
final class SearchTextListener implements TextWatcher {

  private final MixedSearchActivity activity;

  SearchTextListener(MixedSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    activity.query = s.toString().trim();
  }
}
