package com.brarofen.p4.video2.download;

import android.content.DialogInterface;

/** "Cancel" on the download notice: nothing is downloaded. */
final class DownloadAllCancelListener implements DialogInterface.OnClickListener {
  private final VideoDownloadAction action;

  DownloadAllCancelListener(VideoDownloadAction action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
