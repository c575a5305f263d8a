package com.brarofen.p4.video2.download;

import android.content.DialogInterface;

/** Cancelling the loading dialog stops fetching the download sources. */
final class DownloadAllDialogCancelListener implements DialogInterface.OnCancelListener {
  private final VideoDownloadAction action;

  DownloadAllDialogCancelListener(VideoDownloadAction action) {
    this.action = action;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (action.albumTask != null) {
      action.albumTask.cancel(true);
    }
  }
}
