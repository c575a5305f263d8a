package com.brarofen.logv3.toolkit.cardshow;

import android.view.View;

import com.brarofen.logv3.toolkit.LogManager;

/**
 * Logs the card show of each card that the RecyclerView's adapter binds.
 */
class RecyclerCardShowListener implements CardShowListener {

  private final CardShowRecyclerView recyclerView;

  RecyclerCardShowListener(CardShowRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onCardShow(View cardView) {
    LogManager.getLogger().logCardShow(recyclerView, cardView);
  }
}
