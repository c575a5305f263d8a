package com.brarofen.p4.fragment;

import android.content.DialogInterface;

/**
 * Closes the zero-flow setting without saving.
 */
final class CancelListener implements DialogInterface.OnClickListener
{
  private final ZeroFlowSettingDialogFragment fragment;

  CancelListener(ZeroFlowSettingDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (fragment.getActivity() != null)
    {
      fragment.getActivity().finish();
    }
  }
}
