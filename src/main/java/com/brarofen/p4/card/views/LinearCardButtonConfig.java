package com.brarofen.p4.card.views;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a linear content card's action button to the controller that sets its states.
 */
final class LinearCardButtonConfig implements ButtonStateListener
{
  private final LinearContentCardView card;

  LinearCardButtonConfig(LinearContentCardView card)
  {
    this.card = card;
  }

  @Override
  public StatefulButton getButton()
  {
    return card.actionButton;
  }

  @Override
  public View getView()
  {
    return card;
  }
}
