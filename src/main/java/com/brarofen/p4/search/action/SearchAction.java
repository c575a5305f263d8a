package com.brarofen.p4.search.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brarofen.mvc.Action;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.search.utils.SearchConst;

/**
 * Opens the search screen on a query, under the given type, noting where the search came from.
 */
public class SearchAction implements Action {

  private final String query;
  private final Context context;
  private final String searchFrom;
  private final SearchConst.SearchType searchType;
  private final boolean forceRawQuery;

  public SearchAction(String query, Context context, String searchFrom,
      SearchConst.SearchType searchType) {
    this(query, context, searchFrom, searchType, false);
  }

  public SearchAction(String query, Context context, SearchConst.SearchType searchType,
      boolean forceRawQuery) {
    this(query, context, null, searchType, forceRawQuery);
  }

  private SearchAction(String query, Context context, String searchFrom,
      SearchConst.SearchType searchType, boolean forceRawQuery) {
    this.query = query;
    this.context = context;
    this.searchFrom = searchFrom;
    this.searchType = searchType;
    this.forceRawQuery = forceRawQuery;
  }

  @Override
  public void execute() {
    if (context == null || TextUtils.isEmpty(query)) {
      return;
    }
    Intent intent = SearchLauncher.buildSearchIntent(context, searchType);
    intent.putExtra(SearchLauncher.EXTRA_SEARCH_QUERY, query);
    if (!TextUtils.isEmpty(searchFrom)) {
      intent.putExtra(SearchLauncher.EXTRA_SEARCH_FROM, searchFrom);
    }
    intent.putExtra("ixvilin.intent.extra.FORCE_RAW_QUERY", forceRawQuery);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
