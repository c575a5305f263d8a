package com.brarofen.p4.search.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** While something is typed, the suggestions take the place of the hot queries. */
final class HotQueriesInputListener implements TextWatcher {

  private final HotQueriesActivity activity;

  HotQueriesInputListener(HotQueriesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    View content = activity.findViewById(com.ixvilin.R.id.content_frame);
    if (content != null) {
      content.setVisibility(s.toString().trim().isEmpty() ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
