package com.brarofen.p4.video2.fragment;

import android.content.DialogInterface;

/** "Remind me later" on the provider app dialog leaves the play. */
final class InstallDialogCancelListener implements DialogInterface.OnClickListener {
  private final VideoPlayHtml5Fragment fragment;

  InstallDialogCancelListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.finishActivity();
  }
}
