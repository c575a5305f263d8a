package com.brarofen.p4.fragment;

import android.content.DialogInterface;

/**
 * Deletes the finished and failed downloads once the user confirms.
 */
final class ClearConfirmListener implements DialogInterface.OnClickListener
{
  private final DownloadManagerFragment fragment;

  ClearConfirmListener(DownloadManagerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    DownloadManagerFragment.clearCompletedTasks(fragment);
    dialog.dismiss();
  }
}
