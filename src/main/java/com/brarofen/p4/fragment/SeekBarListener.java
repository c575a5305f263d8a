package com.brarofen.p4.fragment;

import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * Shows the size the zero-flow seek bar stands at: one step is 2 MB.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
  private final ZeroFlowSettingDialogFragment fragment;
  private final TextView sizeView;

  SeekBarListener(ZeroFlowSettingDialogFragment fragment, TextView sizeView)
  {
    this.fragment = fragment;
    this.sizeView = sizeView;
  }

  /**
   * The bar spans 600 MB: progress of max in bytes.
   */
  static long toBytes(int progress, int max)
  {
    return max <= 0 ? 0 : progress * 600L * 1024 * 1024 / max;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    sizeView.setText(String.format(sizeView.getContext().getString(R.string.zero_flow_download_unit),
        toBytes(progress, seekBar.getMax()) / 1024 / 1024));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
