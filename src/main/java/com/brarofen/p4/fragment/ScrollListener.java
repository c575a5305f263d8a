package com.brarofen.p4.fragment;

import android.widget.AbsListView;

/**
 * Fetches a fetcher fragment's next page when its list is scrolled to the last row, once per page.
 */
final class ScrollListener implements AbsListView.OnScrollListener
{
  private final BaseFetcherFragment<?> fragment;

  ScrollListener(BaseFetcherFragment<?> fragment)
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
    if (visibleItemCount > 0 && totalItemCount > 1
        && firstVisibleItem + visibleItemCount >= totalItemCount
        && !fragment.getLoader().isLoading() && fragment.getLoader().hasMore())
    {
      BaseFetcherFragment.loadNextPage(fragment);
    }
  }
}
