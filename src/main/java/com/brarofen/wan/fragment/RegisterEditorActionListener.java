package com.brarofen.wan.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done or go key registers the typed number, like the register button.
 */
final class RegisterEditorActionListener implements TextView.OnEditorActionListener {

  private final DialogRegisterFragment fragment;

  RegisterEditorActionListener(DialogRegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
      DialogRegisterFragment.startRegister(fragment);
      return true;
    }
    return false;
  }
}
