package com.brarofen.p4.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.p4.configs.Const;

/**
 * The sort spinner of a category page: the n-th entry is the n-th sort type; choosing another
 * sort lists the apps again in that order.
 */
final class SortSelectListener implements AdapterView.OnItemSelectedListener
{
  private final CategoryAppListFragment fragment;

  SortSelectListener(CategoryAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    Const.SortType sortType = Const.SortType.values()[position];
    if (sortType != fragment.sortType)
    {
      fragment.sortType = sortType;
      fragment.reloadCards();
      fragment.updateTabVisibility();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
