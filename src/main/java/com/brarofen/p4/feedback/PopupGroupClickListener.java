package com.brarofen.p4.feedback;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A category without children is chosen itself (child position -2 tells the spinner's listener
 * so); one with children opens them.
 */
final class PopupGroupClickListener implements ExpandableListView.OnGroupClickListener
{
  static final int GROUP_ITSELF = -2;

  private final FeedbackCategorySpinner.Dropdown dropdown;
  private final FeedbackCategorySpinner spinner;

  PopupGroupClickListener(FeedbackCategorySpinner.Dropdown dropdown,
      FeedbackCategorySpinner spinner)
  {
    this.dropdown = dropdown;
    this.spinner = spinner;
  }

  @Override
  public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
  {
    if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) > 0)
    {
      return false;
    }
    if (spinner.childClickListener != null)
    {
      spinner.childClickListener.onChildClick(parent, view, groupPosition, GROUP_ITSELF, id);
    }
    dropdown.dismiss();
    return true;
  }
}
