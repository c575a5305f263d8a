package com.brarofen.p4.subscribe.card.view;

import android.view.View;

import com.brarofen.p4.button.action.StatefulButtonAction;

/** Runs the action of the state that the subscribe button showed when it was pressed. */
final class SubscribeButtonClickListener implements View.OnClickListener {

  private final StatefulButtonAction state;

  SubscribeButtonClickListener(SubscribeButton button, StatefulButtonAction state) {
    this.state = state;
  }

  @Override
  public void onClick(View view) {
    if (state.getAction() != null) {
      state.getAction().execute();
    }
  }
}
