package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * The select list of a category page: moves the header with it and the other lists along.
 */
final class SelectScrollListener implements AbsListView.OnScrollListener
{
  private final CategoryAppListFragment fragment;

  SelectScrollListener(CategoryAppListFragment fragment)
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
    View first = view.getChildAt(0);
    if (first == null || fragment.selectContainer.getVisibility() != View.VISIBLE)
    {
      return;
    }
    // Rows are taken as high as the first one shown.
    fragment.selectListOffset = first.getHeight() * firstVisibleItem - first.getTop();
    CategoryAppListFragment.updateHeaderScroll(fragment, fragment.selectListOffset);
    CategoryAppListFragment.syncScroll(fragment, fragment.selectListOffset, view);
  }
}
