package com.brarofen.p4.feedback;

import android.content.DialogInterface;

/**
 * Closes a hint of the feedback page, so the user can mend the form.
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener
{
  private final FeedbackActivity activity;

  DialogConfirmListener(FeedbackActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
