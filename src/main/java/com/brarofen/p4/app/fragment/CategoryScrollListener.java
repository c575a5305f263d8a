package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * Follows the special category list's scrolling with its header: the distance scrolled from the
 * top, counted in the first row while it shows, moves and fades the header.
 */
final class CategoryScrollListener implements AbsListView.OnScrollListener
{
  private final AppSpecialCategoryFragment fragment;

  CategoryScrollListener(AppSpecialCategoryFragment fragment)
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
    if (first == null)
    {
      return;
    }
    // Past the first row the header is fully collapsed.
    int scrollY = firstVisibleItem == 0 ? -first.getTop() : fragment.headerHeightDiff;
    AppSpecialCategoryFragment.updateHeaderOnScroll(fragment, scrollY);
  }
}
