package com.brarofen.p4.video2.download;

import android.content.DialogInterface;

/** Cancelling the loading dialog stops fetching the download sources. */
final class EpisodeDialogCancelListener implements DialogInterface.OnCancelListener {
  private final VideoDownloadAction action;

  EpisodeDialogCancelListener(VideoDownloadAction action) {
    this.action = action;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (action.episodeTask != null) {
      action.episodeTask.cancel(true);
    }
  }
}
