package com.brarofen.p4.app.freetraffic.views.notifycard;

import android.view.View;

/**
 * "Not now" on the card dismisses it.
 */
final class SecondaryButtonClickListener implements View.OnClickListener {

  private final WaitForInstallNotifyCardView card;

  SecondaryButtonClickListener(WaitForInstallNotifyCardView card) {
    this.card = card;
  }

  @Override
  public void onClick(View view) {
    card.dismiss(card);
  }
}
