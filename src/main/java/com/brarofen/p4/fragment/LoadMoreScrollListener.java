package com.brarofen.p4.fragment;

import android.widget.AbsListView;

/**
 * Asks a list fragment for its next page once the last row of its list shows.
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener
{
  private final NetworkListAsyncloadFragment<?> fragment;

  LoadMoreScrollListener(NetworkListAsyncloadFragment<?> fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount)
  {
    if (fragment.shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount))
    {
      fragment.loadMore();
    }
  }
}
