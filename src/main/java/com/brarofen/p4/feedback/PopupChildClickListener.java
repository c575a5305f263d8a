package com.brarofen.p4.feedback;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Hands the category chosen in the spinner's list to the spinner's listener and closes the list.
 */
final class PopupChildClickListener implements ExpandableListView.OnChildClickListener
{
  private final FeedbackCategorySpinner.Dropdown dropdown;
  private final FeedbackCategorySpinner spinner;

  PopupChildClickListener(FeedbackCategorySpinner.Dropdown dropdown,
      FeedbackCategorySpinner spinner)
  {
    this.dropdown = dropdown;
    this.spinner = spinner;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPosition,
      int childPosition, long id)
  {
    if (spinner.childClickListener != null)
    {
      spinner.childClickListener.onChildClick(parent, view, groupPosition, childPosition, id);
    }
    dropdown.dismiss();
    return true;
  }
}
