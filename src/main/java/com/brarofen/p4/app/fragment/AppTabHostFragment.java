/*
 * Hosts the tabs of the app vertical. getTabs builds the tab delegates from the app vertical's
 * configuration and passes them the fragment arguments. The homepage category's tab id is returned
 * as the default tab. Time tracking for the vertical ends when the feed tab reports its first
 * page, whether it loaded or failed. The options menu points the my-things view at apps and opens
 * app search for the search item; a page-change listener is added only when free traffic is
 * enabled.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.app.delegates.OldVerticalAppCategoryImpl;
import com.brarofen.p4.app.delegates.VerticalDelegatesFactory;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.configs.AppConfig;
import com.brarofen.p4.fragment.ExploreTabHostFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.track.DurationTracker;

import java.util.List;

public class AppTabHostFragment extends ExploreTabHostFragment
{
  public static enum AppItem
  {
    HOMEPAGE, CATEGORY, FREE_TRAFFIC, MUST_HAVE, RANKING, SUGGESTION;
  }

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    VerticalDelegatesFactory.getInstance();
    PhoenixApplication.getConfig();
    // The config key is the name of the APP vertical type, and the fragment's arguments go along
    // with it to VerticalDelegatesFactory.collectFragments.
    return VerticalDelegatesFactory.collectFragments(AppConfig.getVerticalConfig(VerticalDelegatesFactory.VerticalType.APP.name()), getArguments());
  }

  @Override
  public final String getDefaultTabTag()
  {
    // The tab id comes from the HOMEPAGE entry of OldVerticalAppCategoryImpl.AppCategory.
    return OldVerticalAppCategoryImpl.AppCategory.HOMEPAGE.getTabId();
  }

  @Override
  protected final int getTabLayoutResId()
  {
    return R.layout.p4_tab_host_explore_layout;
  }

  @Override
  protected final DurationTracker.Action findSelectedTabIndex()
  {
    return DurationTracker.Action.APP_TAB;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    // Page log values are evaluated here but not reported.
    PhoenixApplication.getLogger();
    getRootView();
    LogPageUriSegment.APP.getSegment();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    // The page-change listener below is registered only after super.onActivityCreated has
    // returned.
    super.onActivityCreated(savedInstanceState);
    // Without free traffic no page-change listener is set here.
    if (AppsDownloadHelper.isFreeTrafficEnabled())
      setOnPageChangeListener(new DownloadHelperCallback(this));
  }

  /**
   * The feed tab's first page came: the time the vertical took to open ends here.
   */
  public final void onFeedLoaded()
  {
    // onFeedLoaded and onFeedLoadFailed both end the same tracking, so whichever one the feed tab
    // calls closes the timing.
    endTracking();
  }

  /**
   * The feed tab's first page failed: the open time ends here as well.
   */
  public final void onFeedLoadFailed()
  {
    endTracking();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem menuItem = menu.findItem(R.id.menu_my_things);
    // The item may be missing from the menu, so the cast of its action view happens only when it
    // is found.
    if (menuItem != null)
      ((MyThingsMenuView)menuItem.getActionView()).setTargetItem(MyThingItem.APP);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Search is consumed here with true, so the superclass never sees it; every other item falls
    // through to super.
    if (item.getItemId() == R.id.menu_search)
    {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.APP);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
