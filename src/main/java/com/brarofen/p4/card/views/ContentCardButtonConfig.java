package com.brarofen.p4.card.views;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a content card's action button to the controller that sets its states.
 */
final class ContentCardButtonConfig implements ButtonStateListener
{
  private final ContentCardView card;

  ContentCardButtonConfig(ContentCardView card)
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
