package com.brarofen.p4.video2.playexp;

import android.content.DialogInterface;

/** "Remind me later" on the provider app dialog: the player is left. */
final class InstallDialogListener implements DialogInterface.OnClickListener {
  private final PlayExpPlayerFragment fragment;

  InstallDialogListener(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
  }
}
