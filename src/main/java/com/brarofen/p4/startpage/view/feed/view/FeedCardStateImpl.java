package com.brarofen.p4.startpage.view.feed.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands a {@link StartFeedCard}'s secondary button to the controller that sets its states.
 */
class FeedCardStateImpl implements ButtonStateListener {

  private final StartFeedCard card;

  FeedCardStateImpl(StartFeedCard card) {
    this.card = card;
  }

  @Override
  public StatefulButton getButton() {
    return card.secondaryButton;
  }

  @Override
  public View getView() {
    return card;
  }
}
