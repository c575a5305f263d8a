package com.brarofen.p4.startpage.view.notifycard.view;

import com.brarofen.mvc.Action;
import com.brarofen.p4.selfupgrade.CheckSelfUpgradeManager;

/**
 * "Update now" on the self-upgrade card: runs the upgrade check, whose dialog offers the download.
 */
final class SelfUpgradeNowClickListener implements Action {

  private final SelfUpgradeLocalCardView card;

  SelfUpgradeNowClickListener(SelfUpgradeLocalCardView card) {
    this.card = card;
  }

  @Override
  public void execute() {
    CheckSelfUpgradeManager.checkSelfUpgradeWithDialog(card.getContext());
  }
}
