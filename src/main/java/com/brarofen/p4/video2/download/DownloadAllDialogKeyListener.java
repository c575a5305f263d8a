package com.brarofen.p4.video2.download;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the loading dialog stops fetching the download sources. */
final class DownloadAllDialogKeyListener implements DialogInterface.OnKeyListener {
  private final VideoDownloadAction action;

  DownloadAllDialogKeyListener(VideoDownloadAction action) {
    this.action = action;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
        && action.albumTask != null) {
      action.albumTask.cancel(true);
    }
    return false;
  }
}
