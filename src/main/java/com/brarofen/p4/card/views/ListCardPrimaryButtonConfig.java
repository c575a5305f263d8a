package com.brarofen.p4.card.views;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands the left button of a list card to the controller that sets its states.
 */
final class ListCardPrimaryButtonConfig implements ButtonStateListener {
  private final ContentListCardView card;

  ListCardPrimaryButtonConfig(ContentListCardView card) {
    this.card = card;
  }

  @Override
  public StatefulButton getButton() {
    return card.leftButton;
  }

  @Override
  public View getView() {
    return card;
  }
}
