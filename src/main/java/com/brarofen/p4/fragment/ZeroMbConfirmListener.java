package com.brarofen.p4.fragment;

import android.content.DialogInterface;

/**
 * Accepts the zero-size warning and closes.
 */
final class ZeroMbConfirmListener implements DialogInterface.OnClickListener
{
  private final ZeroSizeWarningDialogFragment fragment;

  ZeroMbConfirmListener(ZeroSizeWarningDialogFragment fragment)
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
