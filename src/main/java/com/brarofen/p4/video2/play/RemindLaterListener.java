package com.brarofen.p4.video2.play;

import android.content.DialogInterface;

/** "Remind me later" on the provider app dialog: the providers are offered again. */
final class RemindLaterListener implements DialogInterface.OnClickListener {
  private final VideoOnlinePlayAction action;

  RemindLaterListener(VideoOnlinePlayAction action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoOnlinePlayAction.showProviderSelection(action, true);
  }
}
