package com.brarofen.p4.app.fragment;

import com.brarofen.p4.app.view.AppCategoryCardView;

/**
 * The header of a sub-category's summary card: shows that sub-category's list.
 */
final class SummaryItemListener implements AppCategoryCardView.OnCategoryClickListener
{
  private final CategoryAppListFragment.LoadSummaryTask task;

  SummaryItemListener(CategoryAppListFragment.LoadSummaryTask task)
  {
    this.task = task;
  }

  @Override
  public void onCategoryClick(String categoryName)
  {
    CategoryAppListFragment.selectTag(task.getFragment(), categoryName, false);
  }
}
