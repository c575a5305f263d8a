package com.brarofen.p4.startpage.view.card;

import android.view.View;

import com.brarofen.p4.view.ExpandablePanel;

/**
 * The "more" handle of a personalization card shows only while the card is collapsed.
 */
final class PersonalizationExpandListener implements ExpandablePanel.OnExpandListener {

  private final PersonalizationCardView card;

  PersonalizationExpandListener(PersonalizationCardView card) {
    this.card = card;
  }

  @Override
  public void onExpand(View handle, View content) {
    card.actionMoreView.setVisibility(View.GONE);
  }

  @Override
  public void onCollapse(View handle, View content) {
    card.actionMoreView.setVisibility(View.VISIBLE);
  }
}
