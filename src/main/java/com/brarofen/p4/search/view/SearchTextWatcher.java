package com.brarofen.p4.search.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the search box's close button while it holds text.
 */
final class SearchTextWatcher implements TextWatcher {

  private final ActionBarSearchView view;

  SearchTextWatcher(ActionBarSearchView view) {
    this.view = view;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    view.closeButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
  }
}
