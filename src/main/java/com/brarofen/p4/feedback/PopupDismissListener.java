package com.brarofen.p4.feedback;

import android.widget.PopupWindow;

/**
 * When the category list closes, the spinner stops looking pressed.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener
{
  private final FeedbackCategorySpinner.Dropdown dropdown;
  private final FeedbackCategorySpinner spinner;

  PopupDismissListener(FeedbackCategorySpinner.Dropdown dropdown, FeedbackCategorySpinner spinner)
  {
    this.dropdown = dropdown;
    this.spinner = spinner;
  }

  @Override
  public void onDismiss()
  {
    spinner.setPressed(false);
  }
}
