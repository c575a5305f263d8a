package com.brarofen.p4.video2.play;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the loading dialog stops the preparing of the play. */
final class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {
  private final VideoOnlinePlayAction.PrepareTask task;

  LoadingDialogKeyListener(VideoOnlinePlayAction.PrepareTask task) {
    this.task = task;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      task.cancel(true);
    }
    return false;
  }
}
