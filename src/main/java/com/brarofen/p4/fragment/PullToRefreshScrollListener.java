package com.brarofen.p4.fragment;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets a pull start only while the list shows its top row, and asks for the next page once the
 * last row shows.
 */
final class PullToRefreshScrollListener implements AbsListView.OnScrollListener {
  private final PullToRefreshAsyncloadFragment<?> fragment;
  private final ListView listView;

  PullToRefreshScrollListener(PullToRefreshAsyncloadFragment<?> fragment, ListView listView) {
    this.fragment = fragment;
    this.listView = listView;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    fragment.scrollOffset = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
    fragment.refreshEnabledFlag = firstVisibleItem == 0 && fragment.scrollOffset >= 0;
    if (fragment.shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount)) {
      fragment.loadMore();
    }
  }
}
