package com.brarofen.p4.fragment;

import android.view.View;

/**
 * The "I know" button of the zero-flow tip: closes the tip and its host.
 */
final class DismissListener implements View.OnClickListener
{
  private final ZeroFlowTipDialogFragment fragment;

  DismissListener(ZeroFlowTipDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    fragment.dismiss();
    if (fragment.getActivity() != null)
    {
      fragment.getActivity().finish();
    }
  }
}
