package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * The paged app list of a category page: moves the header with it and the other lists along;
 * after a reset past the header, it scrolls the list back under the header once.
 */
final class SubScrollListener implements AbsListView.OnScrollListener
{
  private final CategoryAppListFragment fragment;

  SubScrollListener(CategoryAppListFragment fragment)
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
    if (first == null || fragment.subCategoryContainer.getVisibility() != View.VISIBLE)
    {
      return;
    }
    if (fragment.needsScrollAdjust)
    {
      CategoryAppListFragment.scrollPastHeader(fragment);
    }
    // Rows are taken as high as the first one shown.
    fragment.subListOffset = first.getHeight() * firstVisibleItem - first.getTop();
    CategoryAppListFragment.updateHeaderScroll(fragment, fragment.subListOffset);
    CategoryAppListFragment.syncScroll(fragment, fragment.subListOffset, view);
  }
}
