package com.brarofen.p4.app.fragment;

import com.brarofen.p4.view.TagListView;

/**
 * A tag of a category page's tag list: shows that tab (select, all or a sub-category).
 */
final class TagSelectListener implements TagListView.TagSelectListener
{
  private final CategoryAppListFragment.LoadSummaryTask task;

  TagSelectListener(CategoryAppListFragment.LoadSummaryTask task)
  {
    this.task = task;
  }

  @Override
  public void onTagSelected(String tag)
  {
    CategoryAppListFragment.selectTag(task.getFragment(), tag, false);
  }
}
