package com.brarofen.p4.fragment;

import android.widget.AbsListView;

/**
 * Asks an expandable list fragment for its next page once the last row of its list shows.
 */
final class ExpandableScrollListener implements AbsListView.OnScrollListener {
  private final NetworkExpandableListAsyncloadFragment<?, ?> fragment;

  ExpandableScrollListener(NetworkExpandableListAsyncloadFragment<?, ?> fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // The footer is the last row, so the content's end shows when the footer does.
    if (visibleItemCount > 0 && totalItemCount > 1
        && firstVisibleItem + visibleItemCount >= totalItemCount
        && fragment.loader.hasMore() && !fragment.loader.isLoading()) {
      fragment.footerView.showLoading();
      NetworkExpandableListAsyncloadFragment.loadMore(fragment);
    }
  }
}
