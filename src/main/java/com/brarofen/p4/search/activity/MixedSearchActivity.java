/*
 * Runs the mixed search screen. It reads a query, a tab type and a source from the launching
 * intent, shows the query in a search bar, and hands all three to a tab-host fragment that
 * performs the search. parseIntent fills the shared fields query, searchType, searchFrom and
 * gameRedirect, and onCreate and onNewIntent read those fields afterwards, so it must run first in
 * both. The static helpers take the activity as a parameter, so code outside an instance can start
 * a search or build a suggestion request. campaignSilent is set from outside, cleared by each
 * search that reaches the fragment, and carried across recreation in saved state.
 */
package com.brarofen.p4.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.fragment.SearchTabHostFragment;
import com.brarofen.p4.search.http.request.SearchSuggestionRequest;
import com.brarofen.p4.search.manage.SearchHistoryManager;
import com.brarofen.p4.search.manage.SearchManager;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.search.view.SearchBar;
import com.brarofen.p4.search.view.card.SearchCardController;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MixedSearchActivity extends BaseActivity {

  String query;
  SearchType searchType;
  /**
   * Set when the requested type was GAME. The type is then rewritten to APP, and this flag is
   * passed to history entries and to the fragment's search parameters.
   */
  private boolean gameRedirect;
  String searchFrom;
  SearchTabHostFragment tabFragment;
  SearchBar searchBar;
  /**
   * Reported by isCampaignSilent and saved as campaign_silent. It becomes true only through
   * markCampaignSilent.
   */
  private boolean campaignSilent;

  private void parseIntent(Intent intent) {
    String data = intent.getDataString();
    // In this branch each type key is compared with the first segment. An unmatched segment leaves
    // searchType at its previous value, and from is not read, so searchFrom also keeps its
    // previous value.
    if ("ixvilin.intent.action.SEARCH_NAVIGATE".equals(intent.getAction()) && data != null) {
      Uri url = Uri.parse(data);
      query = url.getQueryParameter("q");
      if (!CollectionUtils.isEmpty(url.getPathSegments())) {
        String tabId = url.getPathSegments().get(0);
        for (SearchType type : SearchType.values()) {
          if (type.getTypeKey().equals(tabId)) {
            searchType = type;
          }
        }
      } else {
        searchType = SearchType.ALL;
      }
    } else if (data != null && data.toLowerCase().startsWith("wdj://search")) {
      Uri url = Uri.parse(data);
      query = url.getQueryParameter("q");
      searchFrom = url.getQueryParameter("from");
      if (!CollectionUtils.isEmpty(url.getPathSegments())) {
        searchType = SearchType.getSearchTypeByTabId(url.getPathSegments().get(0));
      } else {
        searchType = SearchType.ALL;
      }
    } else {
      query = intent.getStringExtra("ixvilin.intent.extra.SEARCH_QUERY");
      searchType = SearchType.parseFrom(intent.getStringExtra("ixvilin.intent.extra.SEARCH_TYPE"));
      searchFrom = intent.getStringExtra("ixvilin.intent.extra.SEARCH_FROM");
    }

    // A branch can leave the type null, for example through an unmatched tab id on the first
    // intent, so ALL is the fallback.
    if (searchType == null) {
      searchType = SearchType.ALL;
    }
    // GAME is displayed as the APP tab, and gameRedirect keeps the fact that GAME was asked for.
    if (searchType == SearchType.GAME) {
      searchType = SearchType.APP;
      gameRedirect = true;
    } else {
      gameRedirect = false;
    }

    // An empty query keeps the current title. Otherwise the query also goes into the search box
    // and the drop-down is closed, so a new intent updates the visible text as well as the title.
    if (!TextUtils.isEmpty(query)) {
      setTitle(query);
      String str = query;
      if (searchBar != null) {
        searchBar.getSearchView().getSearchBox().setTextSilently(str);
        searchBar.getSearchView().getSearchBox().dismissDropDown();
      }
    }
  }

  // Both flags are ignored; the search always runs with the default options.
  static void startSearch(MixedSearchActivity activity, boolean rawQuery, boolean webResultOnly) {
    activity.doSearch(false, false);
  }

  /**
   * Builds a suggestion request with limit 5. When a tab fragment exists, its current type selects
   * vertical mode for that type. When there is none, because the launch carried no query, mixed
   * mode is used.
   */
  static SearchSuggestionRequest createSuggestionRequest(MixedSearchActivity activity, String keyword) {
    SearchType type;
    if (activity.tabFragment != null) {
      type = activity.tabFragment.getSearchType();
    } else {
      type = null;
    }
    SearchSuggestionRequest request = new SearchSuggestionRequest();
    request.getRequestBuilder().setQuery(keyword).setLimit(5);
    if (type == null) {
      request.getRequestBuilder().setMode(SearchConst.SearchMode.MIXED.getModeKey());
    } else {
      request.getRequestBuilder().setMode(SearchConst.SearchMode.VERTICAL.getModeKey()).setType(type.getTypeKey());
    }
    return request;
  }

  /**
   * The search bar and its listeners are built before parseIntent, so parseIntent can write the
   * incoming query into the box.
   */
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.SEARCH.getSegment();
    getWindow().getDecorView();
    UrlPackage.Vertical searchVertical = UrlPackage.Vertical.SEARCH;
    setContentView(R.layout.content_frame);
    setTitle(getString(R.string.p4_search_default_title));
    // Keeps the keyboard hidden on entry, and pans the window instead of resizing it when the
    // keyboard opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    searchBar = new SearchBar(this);
    searchBar.getSearchView().setHint(getString(R.string.search_input_hint), false);
    searchBar.getSearchView().getSearchBox().addTextChangedListener(new SearchTextListener(this));
    searchBar.getSearchView().setSuggestionListener(new SearchSuggestListener(this));
    searchBar.getSearchView().setListener(new SearchSubmitListener(this));
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.SEARCH_RESULT.getSegment();
    getWindow().getDecorView();
    UrlPackage.Vertical resultVertical = UrlPackage.Vertical.SEARCH;
    Intent intent = getIntent();
    parseIntent(intent);
    // Without a query no fragment is created. Later calls to doSearch and onNewIntent then have no
    // fragment to update.
    if (!TextUtils.isEmpty(query)) {
      SearchHistoryManager.getInstance().addHistory(query, searchType, gameRedirect);
      tabFragment = new SearchTabHostFragment();
      Bundle args = new Bundle();
      args.putString("ixvilin.intent.extra.SEARCH_QUERY", query);
      args.putString("ixvilin.intent.extra.SEARCH_FROM", searchFrom);
      // The type is passed by enum name after the GAME-to-APP mapping.
      args.putString("ixvilin.intent.extra.SEARCH_TYPE", searchType.name());
      // The flag is forwarded only when the intent carries it, so the argument is absent rather
      // than false otherwise.
      if (intent.getExtras() != null && intent.getExtras().containsKey("ixvilin.intent.extra.WEB_RESULT_ONLY")) {
        args.putBoolean("ixvilin.intent.extra.WEB_RESULT_ONLY",
            intent.getBooleanExtra("ixvilin.intent.extra.WEB_RESULT_ONLY", false));
      }
      // After recreation the saved state is merged over the fresh arguments. The saved query
      // therefore replaces the intent's query, and last_selected_item_pos from onSaveInstanceState
      // reaches the fragment.
      if (savedInstanceState != null) {
        args.putAll(savedInstanceState);
        campaignSilent = savedInstanceState.getBoolean("campaign_silent");
      }
      tabFragment.setArguments(args);
      // Uses replace rather than add, so any fragment already in content_frame is swapped for this
      // one.
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.content_frame, tabFragment)
          .commit();

      List<NameValuePair> params = new ArrayList<NameValuePair>();
      params.add(new BasicNameValuePair(LogPageUriParams.QUERY.getKey(), query));
      PhoenixApplication.getLogger();
      getWindow().getDecorView();
      LogPageUriSegment.SEARCH_RESULT.getSegment();
      getWindow().getDecorView();
      UrlPackage.Vertical queryVertical = UrlPackage.Vertical.SEARCH;
    }
  }

  @Override
  protected void onDestroy() {
    // History is flushed before the card controller and the search manager are released.
    SearchHistoryManager.getInstance().flush();
    SearchCardController.release();
    SearchManager.getInstance().release();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // tabFragment is null unless the first intent carried a query, since onCreate builds the
    // fragment only then.
    parseIntent(intent);
    // Local copies of the fields parseIntent just set. The tab is switched only when the parsed
    // type differs from the fragment's current type.
    SearchTabHostFragment tabFragment = this.tabFragment;
    SearchType searchType = this.searchType;
    if (tabFragment != null && searchType != tabFragment.getSearchType()) {
      tabFragment.selectTab(searchType);
    }
    // Unlike onCreate, this path reads the raw-query and web-only extras and passes them to
    // doSearch. A new intent with an empty query only switches the tab.
    if (!TextUtils.isEmpty(query)) {
      boolean rawQuery = intent.getBooleanExtra("ixvilin.intent.extra.FORCE_RAW_QUERY", false);
      boolean webResultOnly = intent.getBooleanExtra("ixvilin.intent.extra.WEB_RESULT_ONLY", false);
      doSearch(rawQuery, webResultOnly);
    }
  }

  /**
   * The tab position and the campaign flag are saved only while a fragment exists. onCreate reads
   * them back through args.putAll and campaign_silent.
   */
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (tabFragment != null) {
      outState.putInt("last_selected_item_pos", tabFragment.getCurrentTabIndex());
      outState.putBoolean("campaign_silent", campaignSilent);
    }
    if (!TextUtils.isEmpty(query)) {
      outState.putString("ixvilin.intent.extra.SEARCH_QUERY", query);
    }
  }

  /**
   * History is recorded under the fragment's current tab type rather than searchType, so a tab the
   * user has switched to takes precedence. Clearing campaignSilent here means a mark lasts only
   * until the next search that reaches the fragment.
   */
  final void doSearch(boolean rawQuery, boolean webResultOnly) {
    if (tabFragment != null) {
      campaignSilent = false;
      SearchHistoryManager.getInstance().addHistory(query, tabFragment.getSearchType(), gameRedirect);
      tabFragment.applySearchParams(query, searchFrom, gameRedirect, rawQuery, webResultOnly);
    }

    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair(LogPageUriParams.QUERY.getKey(), query));
    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.SEARCH_RESULT.getSegment();
    getWindow().getDecorView();
    UrlPackage.Vertical resultVertical = UrlPackage.Vertical.SEARCH;
  }

  public final void markCampaignSilent() {
    this.campaignSilent = true;
  }

  public final boolean isCampaignSilent() {
    return this.campaignSilent;
  }
}
