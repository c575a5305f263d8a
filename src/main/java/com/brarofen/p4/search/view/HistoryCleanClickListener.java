package com.brarofen.p4.search.view;

import android.view.View;

/** "Clear history" tells the card's clear listener. */
final class HistoryCleanClickListener implements View.OnClickListener {

  private final SearchHistoryCard card;

  HistoryCleanClickListener(SearchHistoryCard card) {
    this.card = card;
  }

  @Override
  public void onClick(View view) {
    if (card.clearListener != null) {
      card.clearListener.onClear();
    }
  }
}
