package com.brarofen.p4.search.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.p4.search.activity.MixedSearchActivity;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * Starts the search of a query: the search result page, in the tab of the search type, with the
 * search's source ("from").
 */
public class SearchTask {

  private final String query;
  private final Context context;
  private final String from;
  private final SearchConst.SearchType searchType;

  public SearchTask(String query, Context context, String from, SearchConst.SearchType searchType) {
    this.query = query;
    this.context = context;
    this.from = from;
    this.searchType = searchType;
  }

  public void execute() {
    Intent intent = new Intent(context, MixedSearchActivity.class);
    intent.putExtra("ixvilin.intent.extra.SEARCH_QUERY", query);
    intent.putExtra("ixvilin.intent.extra.SEARCH_FROM", from);
    if (searchType != null) {
      intent.putExtra("ixvilin.intent.extra.SEARCH_TYPE", searchType.name());
    }
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
