/*
 * Search entry screen that shows trending queries for one search type. handleIntent takes the type
 * from an explicit extra, else from the first path segment of the intent data, else ALL, and swaps
 * in a mixed or vertical hot-queries fragment carrying that type. It runs on create and again for
 * each new intent. onCreate also asks for the keyboard and wires the search bar to its listeners.
 * The static helpers search and showEditorQueries act on the activity passed to them, reading its
 * searchType and searchBar fields.
 */
package com.brarofen.p4.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.activity.BaseActivity;
import com.brarofen.p4.log.LogPageUriParams;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.search.fragment.BaseSearchHotQueriesFragment;
import com.brarofen.p4.search.fragment.MixedSearchHotQueriesFragment;
import com.brarofen.p4.search.fragment.VerticalSearchHotQueriesFragment;
import com.brarofen.p4.search.manage.SearchManager;
import com.brarofen.p4.search.model.BaseHotQueries;
import com.brarofen.p4.search.action.SearchAction;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.search.utils.SearchConst.SearchType;
import com.brarofen.p4.search.view.ActionBarCommonSearchView;
import com.brarofen.p4.search.view.SearchBar;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HotQueriesActivity extends BaseActivity {

  /**
   * Package-private so the static helpers, which receive the activity as a parameter, can read it.
   */
  SearchBar searchBar;
  /**
   * Set by handleIntent and never null once it returns.
   */
  SearchType searchType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);

    // Runs before the search bar is built; it uses only searchType and the fragment manager.
    handleIntent(getIntent());

    // Asks for the soft keyboard to be shown when the window gets focus.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    SearchManager.getInstance().prepare();

    searchBar = new SearchBar(this);
    // Starts with an empty hint; showEditorQueries replaces it with a type hint or a rotation of
    // queries.
    searchBar.getSearchView().setHint("", false);
    searchBar.getSearchView().setListener(new HotQueriesSearchListener(this));
    searchBar.getSearchView().getSearchBox().addTextChangedListener(new HotQueriesInputListener(this));
    searchBar.getSearchView().setSuggestionListener(new HotQueriesSuggestionListener(this));

    // page logging setup; the computed values are not used
    PhoenixApplication.getLogManager();
    getWindow().getDecorView();
    LogPageUriSegment.SEARCH.getSegment();
    getWindow().getDecorView();
    (new BasicNameValuePair[1])[0] = new BasicNameValuePair(LogPageUriParams.TYPE.getKey(), "1");
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SEARCH;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A child activity returning RESULT_OK closes this screen too, whatever the request code;
    // other results leave it open.
    switch (resultCode) {
      case Activity.RESULT_OK:
        finish();
        break;

    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so later getIntent calls see it rather than the launching intent.
    setIntent(intent); // keep the intent fresh
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {
    if (intent != null) {
      // Holds the intent's data URI string.
      String action = intent.getDataString();

      if (intent.getExtras() != null
          && intent.getExtras().containsKey("ixvilin.intent.extra.SEARCH_TYPE")) {
        searchType =
            SearchType.parseFrom(intent.getExtras().getString("ixvilin.intent.extra.SEARCH_TYPE"));
      } else if (action != null) {
        // Lower-cased before parsing, so matching ignores case. Example: a path of /App/top gives
        // segments [app, top], so the tab id looked up is app.
        Uri uri = Uri.parse(action.toLowerCase());
        final List<String> segments = uri.getPathSegments();
        if (!CollectionUtils.isEmpty(segments)) {
          searchType = SearchConst.SearchType.getSearchTypeByTabId(segments.get(0));
        }
      }
    }
    // The field is never reset here. A new intent with neither an extra nor a data path therefore
    // keeps the previous type, and ALL is used only when no type was ever set.
    if (searchType == null) {
      searchType = SearchType.ALL;
    }

    final BaseSearchHotQueriesFragment fragment;
    if (searchType == SearchType.ALL) {
      fragment = new MixedSearchHotQueriesFragment();
    } else {
      fragment = new VerticalSearchHotQueriesFragment();
    }
    fragment.setQueriesListener(new HotQueriesFragmentListener(this));

    Bundle args = new Bundle();
    // The fragment gets the type as its enum name, under the same key the intent extra uses.
    args.putString("ixvilin.intent.extra.SEARCH_TYPE", searchType.name());
    fragment.setArguments(args);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes the fragment shown for an earlier intent, so the frame holds one hot-queries
    // fragment.
    transaction.replace(R.id.content_frame, fragment);
    transaction.commit();
  }

  // Starts a search; a missing source counts as a manual search.
  static void search(HotQueriesActivity activity, String query, SearchConst.SearchFrom from) {
    // Example: with from null, the key of MANUAL is sent; the search always uses the activity's
    // current searchType.
    new SearchAction(query, activity,
        from == null ? SearchConst.SearchFrom.MANUAL.getFromKey() : from.getFromKey(),
        activity.searchType).execute();
  }

  // Shows the editor queries as hints, or the default hint of the search type when there are none.
  static void showEditorQueries(HotQueriesActivity activity, List queries) {
    int i = 0;
    if (CollectionUtils.isEmpty(queries)) {
      ActionBarCommonSearchView view = activity.searchBar.getSearchView();
      String hint;
      // APP, GAME, VIDEO, MUSIC, EBOOK and WALLPAPER get their own hint; ALL and any other type
      // use the generic one.
      switch (activity.searchType) {
        case APP:
          hint = activity.getString(R.string.search_input_hint_app);
          break;
        case GAME:
          hint = activity.getString(R.string.search_input_hint_game);
          break;
        case VIDEO:
          hint = activity.getString(R.string.search_input_hint_video);
          break;
        case MUSIC:
          hint = activity.getString(R.string.search_input_hint_music);
          break;
        case EBOOK:
          hint = activity.getString(R.string.search_input_hint_ebook);
          break;
        case WALLPAPER:
          hint = activity.getString(R.string.search_input_hint_wallpaper);
          break;
        default:
          hint = activity.getString(R.string.search_input_hint);
          break;
      }
      view.setHint(hint, false);
    } else {
      String[] hints = new String[queries.size()];
      for (; i < queries.size(); i++) {
        // Each item must be an EditorQuery, or the cast fails. Three queries become a three-entry
        // hint array in list order.
        hints[i] = ((BaseHotQueries.EditorQuery) queries.get(i)).query;
      }
      activity.searchBar.getSearchView().startHintRotation(hints, true, true);
    }
  }

}
