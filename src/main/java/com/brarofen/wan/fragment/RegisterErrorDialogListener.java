package com.brarofen.wan.fragment;

import android.content.DialogInterface;

/**
 * Closes the error dialog of a number that failed its check, and puts the cursor back in the
 * number so it can be corrected.
 */
final class RegisterErrorDialogListener implements DialogInterface.OnClickListener {

  private final DialogRegisterFragment fragment;

  RegisterErrorDialogListener(DialogRegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (fragment.usernameInput != null) {
      fragment.usernameInput.requestFocus();
    }
  }
}
