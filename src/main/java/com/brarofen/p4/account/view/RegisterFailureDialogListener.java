package com.brarofen.p4.account.view;

import android.content.DialogInterface;

/**
 * Closes the register card's error alert and puts the user back in the number's input.
 */
final class RegisterFailureDialogListener implements DialogInterface.OnClickListener {

  private final AccountRegisterCard card;

  RegisterFailureDialogListener(AccountRegisterCard card) {
    this.card = card;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (card.usernameInput != null) {
      card.usernameInput.requestFocus();
    }
  }
}
