package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.TextView;

/**
 * A sub-category tab of a tag's list: selects the tab and lists that sub-category's apps.
 */
final class SubCategoryClickListener implements View.OnClickListener
{
  private final TagAppListFragment.SubCategoryCallback callback;
  private final TextView tabView;
  private final String subCategory;

  SubCategoryClickListener(TagAppListFragment.SubCategoryCallback callback, TextView tabView,
      String subCategory)
  {
    this.callback = callback;
    this.tabView = tabView;
    this.subCategory = subCategory;
  }

  @Override
  public void onClick(View view)
  {
    TagAppListFragment.SubCategoryCallback.dispatchSelectTab(callback, tabView);
    callback.showSubCategory(subCategory);
  }
}
