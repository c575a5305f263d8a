package com.brarofen.p4.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.brarofen.p4.activity.ZeroFlowSettingDialogActivity;

/**
 * Leaves the zero-size warning for the zero-flow size setting.
 */
final class ZeroMbResetListener implements DialogInterface.OnClickListener
{
  private final ZeroSizeWarningDialogFragment fragment;

  ZeroMbResetListener(ZeroSizeWarningDialogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    FragmentActivity activity = fragment.getActivity();
    if (activity != null)
    {
      ZeroFlowSettingDialogActivity.start(activity,
          ZeroFlowSettingDialogActivity.Action.ZERO_FLOW_SETTING);
    }
  }
}
