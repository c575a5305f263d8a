package com.brarofen.logv3.toolkit.cardshow;

import android.view.View;

import com.brarofen.logv3.toolkit.LogManager;

/**
 * Logs the card show of each card of the list that its tracker has not seen yet.
 */
class ListCardShowListener implements CardShowListener {

  private final CardShowListView listView;

  ListCardShowListener(CardShowListView listView) {
    this.listView = listView;
  }

  @Override
  public void onCardShow(View cardView) {
    if (listView.cardShowHelper.onCardShow(cardView)) {
      LogManager.getLogger().logCardShow(cardView);
    }
  }
}
