package com.brarofen.p4.video2.playexp;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the provider app dialog leaves the player. */
final class InstallCancelListener implements DialogInterface.OnKeyListener {
  private final PlayExpPlayerFragment fragment;

  InstallCancelListener(PlayExpPlayerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dialog.dismiss();
      fragment.exitPlayer(PlayExpLogBuilder.ExitReason.NORMAL);
      return true;
    }
    return false;
  }
}
