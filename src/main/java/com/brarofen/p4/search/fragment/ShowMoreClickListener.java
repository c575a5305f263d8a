package com.brarofen.p4.search.fragment;

import android.view.View;

/** "Show more" adds the held-back results to the list and goes away. */
final class ShowMoreClickListener implements View.OnClickListener {

  private final BaseSearchFragment fragment;

  ShowMoreClickListener(BaseSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.flushPendingItems();
    fragment.pendingItems.clear();
    if (fragment.showMoreView != null) {
      fragment.getViewAdapter().removeFooterView(fragment.showMoreView);
      fragment.showMoreView = null;
    }
  }
}
