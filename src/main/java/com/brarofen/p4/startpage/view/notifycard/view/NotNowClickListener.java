package com.brarofen.p4.startpage.view.notifycard.view;

import android.view.View;

import com.brarofen.mvc.Action;

/**
 * "Got it" on the free-traffic card dismisses it.
 */
final class NotNowClickListener implements Action {

  private final FreeTrafficLocalCardView card;

  NotNowClickListener(FreeTrafficLocalCardView card) {
    this.card = card;
  }

  @Override
  public void execute() {
    card.onDismiss();
    card.setVisibility(View.GONE);
  }
}
