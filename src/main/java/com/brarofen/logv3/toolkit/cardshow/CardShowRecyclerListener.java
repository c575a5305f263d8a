package com.brarofen.logv3.toolkit.cardshow;

import android.view.View;
import android.widget.AbsListView;

/**
 * Forgets a card view of the list when it is recycled, so its next card is logged again.
 */
class CardShowRecyclerListener implements AbsListView.RecyclerListener {

  private final CardShowListView listView;

  CardShowRecyclerListener(CardShowListView listView) {
    this.listView = listView;
  }

  @Override
  public void onMovedToScrapHeap(View view) {
    listView.cardShowHelper.onCardRecycled(view);
  }
}
