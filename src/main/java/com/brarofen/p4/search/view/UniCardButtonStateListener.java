package com.brarofen.p4.search.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * The action button of a uni card, for the controller that sets its states.
 */
final class UniCardButtonStateListener implements ButtonStateListener {

  private final SearchUniCard card;
  private final StatefulButton button;

  UniCardButtonStateListener(SearchUniCard card, StatefulButton button) {
    this.card = card;
    this.button = button;
  }

  @Override
  public StatefulButton getButton() {
    return button;
  }

  @Override
  public View getView() {
    return card;
  }
}
