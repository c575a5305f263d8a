package com.brarofen.p4.video2.simba.fragment;

import android.widget.AbsListView;

/** Loads the next page when the list is scrolled to its last row and more pages are left. */
final class PageScrollListener implements AbsListView.OnScrollListener {
  private final PageFragment fragment;

  PageScrollListener(PageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
        && PageFragment.canLoadMore(fragment)) {
      fragment.pageLoader.load(fragment.pageLoadListener);
    }
  }
}
