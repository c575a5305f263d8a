package com.brarofen.p4.fragment;

import android.content.DialogInterface;

/**
 * Closes the clear dialog and keeps the downloads.
 */
final class ClearCancelListener implements DialogInterface.OnClickListener
{
  private final DownloadManagerFragment fragment;

  ClearCancelListener(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
