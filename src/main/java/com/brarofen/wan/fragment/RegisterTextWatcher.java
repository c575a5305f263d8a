package com.brarofen.wan.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the number field holds text.
 */
final class RegisterTextWatcher implements TextWatcher {

  private final DialogRegisterFragment fragment;

  RegisterTextWatcher(DialogRegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (fragment.clearButton != null) {
      fragment.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
  }
}
