package com.brarofen.p4.subscribe.card.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a subset card's subscribe button to the controller that sets its states.
 */
final class SubsetCardButtonStateListener implements ButtonStateListener {

  private final SubscribeSubsetCardView card;

  SubsetCardButtonStateListener(SubscribeSubsetCardView card) {
    this.card = card;
  }

  @Override
  public StatefulButton getButton() {
    return card.actionButton4;
  }

  @Override
  public View getView() {
    return card;
  }
}
