package com.brarofen.p4.account.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the register card's clear button while its input holds text.
 */
final class UsernameTextWatcher implements TextWatcher {

  private final AccountRegisterCard card;

  UsernameTextWatcher(AccountRegisterCard card) {
    this.card = card;
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable text) {
    if (card.clearButton != null) {
      card.clearButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
  }
}
