package com.brarofen.p4.subscribe.card.view;

import android.view.View;

import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * Hands the "select all" button of a recommendation header to the controller that sets its states.
 */
final class SelectAllButtonStateListener implements ButtonStateListener {

  private final SubscribeRecommendationHeaderView header;

  SelectAllButtonStateListener(SubscribeRecommendationHeaderView header) {
    this.header = header;
  }

  @Override
  public StatefulButton getButton() {
    return header.selectAllButton;
  }

  @Override
  public View getView() {
    return header;
  }
}
