package com.brarofen.p4.startpage.view.feed.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a {@link StartFeedCard}'s action button to the controller that sets its states.
 */
class FeedCardButtonImpl implements ButtonStateListener {

  private final StartFeedCard card;

  FeedCardButtonImpl(StartFeedCard card) {
    this.card = card;
  }

  @Override
  public StatefulButton getButton() {
    return card.actionButton;
  }

  @Override
  public View getView() {
    return card;
  }
}
