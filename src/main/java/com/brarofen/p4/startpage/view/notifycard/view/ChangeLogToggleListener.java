package com.brarofen.p4.startpage.view.notifycard.view;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.view.ExpandablePanel;

/**
 * The change log title ends with an ellipsis while the log is collapsed, and loses it when the
 * log is open.
 */
final class ChangeLogToggleListener implements ExpandablePanel.OnExpandListener {

  private final SelfUpgradeLocalCardView card;

  ChangeLogToggleListener(SelfUpgradeLocalCardView card) {
    this.card = card;
  }

  @Override
  public void onExpand(View handle, View content) {
    card.changeLogTitle.setText(card.getContext().getString(R.string.self_update_card_detail));
  }

  @Override
  public void onCollapse(View handle, View content) {
    card.changeLogTitle.setText(
        card.getContext().getString(R.string.self_update_card_detail) + "…");
  }
}
