package com.brarofen.p4.search.view;

import android.view.View;

import com.brarofen.p4.search.model.BaseSearchResult;
import com.brarofen.p4.search.action.SearchAction;
import com.brarofen.p4.search.utils.SearchConst;

/** A tap on a related query searches it, in its own search type. */
final class RelatedQueryClickListener implements View.OnClickListener {

  private final RelatedCardView view;
  private final BaseSearchResult.RelatedSearchItem item;
  private final SearchConst.SearchType searchType;

  RelatedQueryClickListener(RelatedCardView view, BaseSearchResult.RelatedSearchItem item,
      SearchConst.SearchType searchType) {
    this.view = view;
    this.item = item;
    this.searchType = searchType;
  }

  @Override
  public void onClick(View v) {
    new SearchAction(item.query, view.getContext(), SearchConst.SearchFrom.RELATED_TAB.getFromKey(),
        searchType).execute();
  }
}
