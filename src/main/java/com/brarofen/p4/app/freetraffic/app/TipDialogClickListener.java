package com.brarofen.p4.app.freetraffic.app;

import android.content.DialogInterface;

/**
 * The button of a free-traffic tip that only closes it ("got it", "remind me later").
 */
final class TipDialogClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
