package com.brarofen.p4.music.action;

import android.content.DialogInterface;

/**
 * The cancel button of PlayAction's mobile-network dialog: closes it without playing.
 */
final class SubscribeChangeHandler implements DialogInterface.OnClickListener {
  SubscribeChangeHandler(PlayAction playAction) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
