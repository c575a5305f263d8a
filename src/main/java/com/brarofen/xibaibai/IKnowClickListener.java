package com.brarofen.xibaibai;

import android.view.View;

/**
 * "I know": the wash card goes away.
 */
final class IKnowClickListener implements View.OnClickListener {

  private final XibaibaiNotifyCardView cardView;

  IKnowClickListener(XibaibaiNotifyCardView cardView) {
    this.cardView = cardView;
  }

  @Override
  public void onClick(View v) {
    cardView.dismiss(cardView);
  }
}
