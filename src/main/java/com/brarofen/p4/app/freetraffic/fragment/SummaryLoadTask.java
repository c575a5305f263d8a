package com.brarofen.p4.app.freetraffic.fragment;

import android.widget.AbsListView;

/**
 * Asks for the next page of apps when the list is scrolled to its end, once per page.
 */
final class SummaryLoadTask implements AbsListView.OnScrollListener {

  private final FreeTrafficAppListFragment fragment;

  SummaryLoadTask(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
        && fragment.cardLoader != null && fragment.listView.isFetchMoreEnabled()) {
      fragment.listView.setFetchMoreEnabled(false);
      fragment.footerView.showLoading();
      fragment.fetchMore();
    }
  }
}
