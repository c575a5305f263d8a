package com.brarofen.p4.search.view;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The search screens' action bar: a search view with a back button, in place of the title. The
 * back button leaves the screen.
 */
public class SearchBar {

  private final ActionBarCommonSearchView searchView;

  public SearchBar(final SherlockFragmentActivity activity) {
    searchView = new ActionBarCommonSearchView(activity);
    searchView.setListener(new ActionBarCommonSearchView.BackListener() {
      @Override
      public void onBack() {
        activity.finish();
      }
    });
    ActionBar actionBar = activity.getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setCustomView(searchView, new ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
  }

  public final ActionBarCommonSearchView getSearchView() {
    return searchView;
  }
}
