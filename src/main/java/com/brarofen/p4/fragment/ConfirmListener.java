package com.brarofen.p4.fragment;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.SeekBar;

import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.DownloadRequest;

/**
 * Saves the chosen zero-flow size, starts the download that asked for it, if any, and closes.
 */
final class ConfirmListener implements DialogInterface.OnClickListener
{
  private final ZeroFlowSettingDialogFragment fragment;
  private final SeekBar seekBar;

  ConfirmListener(ZeroFlowSettingDialogFragment fragment, SeekBar seekBar)
  {
    this.fragment = fragment;
    this.seekBar = seekBar;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Config.setZeroFlowDownloadSize(
        SeekBarListener.toBytes(seekBar.getProgress(), seekBar.getMax()));
    Config.setZeroFlowSettingNew(false);
    DownloadRequest request = ZeroFlowSettingDialogFragment.getDownloadRequest(fragment);
    if (request != null)
    {
      DownloadManager.getInstance().downloadAsync(request);
    }
    FragmentActivity activity = fragment.getActivity();
    if (activity != null)
    {
      activity.finish();
    }
  }
}
