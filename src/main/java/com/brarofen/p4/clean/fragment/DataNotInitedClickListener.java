package com.brarofen.p4.clean.fragment;

import android.content.DialogInterface;

/** Closes the notice that the clean rules are not there yet. */
final class DataNotInitedClickListener implements DialogInterface.OnClickListener {

  private final CleanHomeFragment fragment;

  DataNotInitedClickListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
