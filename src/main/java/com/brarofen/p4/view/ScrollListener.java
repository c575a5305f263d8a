package com.brarofen.p4.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * Snaps the home list's switcher header, its first row, fully in or fully out once the list stops
 * with it partly shown.
 */
final class ScrollListener implements AbsListView.OnScrollListener
{
  private final HomePageListView listView;

  ScrollListener(HomePageListView listView)
  {
    this.listView = listView;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (scrollState != SCROLL_STATE_IDLE || listView.getFirstVisiblePosition() != 0
        || listView.getChildCount() == 0)
    {
      return;
    }
    View switcher = listView.getChildAt(0);
    int hidden = -switcher.getTop();
    if (hidden > 0 && hidden < switcher.getHeight())
    {
      listView.smoothScrollBy(hidden < switcher.getHeight() / 2 ? -hidden
          : switcher.getHeight() - hidden, 200);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount)
  {
  }
}
