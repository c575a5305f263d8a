package com.brarofen.p4.startpage.view.notifycard.view;

import android.view.View;

import com.brarofen.mvc.Action;

/**
 * "Later" on the self-upgrade card: dismisses the card, which ignores this version.
 */
final class SelfUpgradeLaterClickListener implements Action {

  private final SelfUpgradeLocalCardView card;

  SelfUpgradeLaterClickListener(SelfUpgradeLocalCardView card) {
    this.card = card;
  }

  @Override
  public void execute() {
    card.onDismiss();
    card.setVisibility(View.GONE);
  }
}
