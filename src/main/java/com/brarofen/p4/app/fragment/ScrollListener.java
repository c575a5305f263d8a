package com.brarofen.p4.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The summary cards of a category page: moves the header with them and the other lists along.
 */
final class ScrollListener extends RecyclerView.OnScrollListener
{
  private final CategoryAppListFragment fragment;

  ScrollListener(CategoryAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    fragment.cardListOffset += dy;
    if (fragment.summaryContainer.getVisibility() == View.VISIBLE)
    {
      CategoryAppListFragment.updateHeaderScroll(fragment, fragment.cardListOffset);
      CategoryAppListFragment.syncScroll(fragment, fragment.cardListOffset, recyclerView);
    }
  }
}
