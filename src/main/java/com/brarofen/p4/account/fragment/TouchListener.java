package com.brarofen.p4.account.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A touch on the register screen around the card closes the keyboard, and goes no further.
 */
final class TouchListener implements View.OnTouchListener {

  private final WandouCoinGameRecommedFragment fragment;

  TouchListener(WandouCoinGameRecommedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    InputMethodManager keyboard =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (keyboard != null && fragment.getView() != null) {
      keyboard.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
    }
    return true;
  }
}
