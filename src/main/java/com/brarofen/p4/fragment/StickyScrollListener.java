package com.brarofen.p4.fragment;

import android.widget.AbsListView;

/**
 * Fetches a sticky grid fragment's next page once its last cell shows.
 */
final class StickyScrollListener implements AbsListView.OnScrollListener
{
  private final NetworkStickyGridAsyncloadFragment<?> fragment;

  StickyScrollListener(NetworkStickyGridAsyncloadFragment<?> fragment)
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
    if (visibleItemCount > 0 && totalItemCount > 0
        && firstVisibleItem + visibleItemCount >= totalItemCount)
    {
      NetworkStickyGridAsyncloadFragment.loadMore(fragment);
    }
  }
}
