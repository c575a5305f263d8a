package com.brarofen.p4.video2.play;

import android.content.DialogInterface;

/** Cancelling the loading dialog stops the preparing of the play. */
final class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
  private final VideoOnlinePlayAction.PrepareTask task;

  LoadingDialogCancelListener(VideoOnlinePlayAction.PrepareTask task) {
    this.task = task;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    task.cancel(true);
  }
}
