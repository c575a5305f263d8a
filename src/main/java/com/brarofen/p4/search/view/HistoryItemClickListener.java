package com.brarofen.p4.search.view;

import android.view.View;

import com.brarofen.p4.search.manage.SearchHistoryManager.SearchHistory.SearchHistoryItem;

/** A tap on a history entry tells the card's item listener. */
final class HistoryItemClickListener implements View.OnClickListener {

  private final SearchHistoryCard card;
  private final SearchHistoryItem item;

  HistoryItemClickListener(SearchHistoryCard card, SearchHistoryItem item) {
    this.card = card;
    this.item = item;
  }

  @Override
  public void onClick(View view) {
    if (card.itemClickListener != null) {
      card.itemClickListener.onItemClick(item);
    }
  }
}
