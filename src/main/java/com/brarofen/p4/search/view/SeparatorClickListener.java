package com.brarofen.p4.search.view;

import android.view.View;

/** A tap on a separator row hands on to the row's click listener. */
final class SeparatorClickListener implements View.OnClickListener {

  private final SearchSeparatorItem item;
  private final SearchSeparatorItem.ClickListener listener;

  SeparatorClickListener(SearchSeparatorItem item, SearchSeparatorItem.ClickListener listener) {
    this.item = item;
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    listener.onClick();
  }
}
