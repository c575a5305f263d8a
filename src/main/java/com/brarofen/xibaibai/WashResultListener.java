package com.brarofen.xibaibai;

import com.brarofen.xibaibai.controller.AppWashController;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.List;

/**
 * New wash results refill the card, on the main thread.
 */
final class WashResultListener implements AppWashController.WashListener {

  private final XibaibaiNotifyCardView cardView;

  WashResultListener(XibaibaiNotifyCardView cardView) {
    this.cardView = cardView;
  }

  @Override
  public void onCardsChanged(final List<AppWashCardModel> list) {
    cardView.post(new Runnable() {
      @Override
      public void run() {
        cardView.showWashCards(list);
      }
    });
  }
}
