package com.brarofen.p4.account.fragment;

import android.app.Activity;
import android.content.DialogInterface;

/** The share dialog's button: nothing is shared, and the summary page closes. */
final class ShareDialogButtonListener implements DialogInterface.OnClickListener
{
  private final AccountSummaryFragment fragment;

  ShareDialogButtonListener(AccountSummaryFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Activity activity = fragment.getActivity();
    if (activity != null)
    {
      activity.finish();
    }
  }
}
