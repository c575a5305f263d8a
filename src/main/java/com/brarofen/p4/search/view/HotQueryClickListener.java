package com.brarofen.p4.search.view;

import android.view.View;

import com.brarofen.p4.search.model.SearchHotQueries;
import com.brarofen.p4.search.utils.SearchConst;

/** A tap on a hot query tells the card's listener, with the query's search type. */
final class HotQueryClickListener implements View.OnClickListener {

  private final HotQueriesCard card;
  private final SearchHotQueries.HotQuery query;
  private final SearchConst.SearchType type;

  HotQueryClickListener(HotQueriesCard card, SearchHotQueries.HotQuery query,
      SearchConst.SearchType type) {
    this.card = card;
    this.query = query;
    this.type = type;
  }

  @Override
  public void onClick(View view) {
    if (card.clickListener != null) {
      card.clickListener.onQueryClick(query.query, type);
    }
  }
}
