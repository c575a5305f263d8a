package com.brarofen.p4.feedback;

import android.content.DialogInterface;

/**
 * Drops the closed category dialog, so the next show builds a new one.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener
{
  private final FeedbackCategorySpinner.DialogDropdown dropdown;

  DialogDismissListener(FeedbackCategorySpinner.DialogDropdown dropdown)
  {
    this.dropdown = dropdown;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    dropdown.dialog = null;
  }
}
