package com.brarofen.p4.video2.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the provider app dialog leaves the play. */
final class InstallDialogDismissListener implements DialogInterface.OnKeyListener {
  private final VideoPlayHtml5Fragment fragment;

  InstallDialogDismissListener(VideoPlayHtml5Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dialog.dismiss();
      fragment.finishActivity();
      return true;
    }
    return false;
  }
}
