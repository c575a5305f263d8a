package com.brarofen.p4.video2.play;

import android.content.DialogInterface;

/** The user agreed to play over the mobile network: the providers are offered. */
final class MobilePlayConfirmListener implements DialogInterface.OnClickListener {
  private final VideoOnlinePlayAction action;

  MobilePlayConfirmListener(VideoOnlinePlayAction action) {
    this.action = action;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VideoOnlinePlayAction.showProviderSelection(action, true);
  }
}
