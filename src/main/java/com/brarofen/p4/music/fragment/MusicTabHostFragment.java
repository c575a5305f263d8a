/*
 * Hosts the music tabs without a tab strip, making the FM tab the default only when Config enables
 * FM and the home tab otherwise. getTabs builds one delegate per category, in the order history,
 * FM (if enabled), home, subscribed playlists, ranking and singer. Once the activity exists it
 * runs the legal-dialog check and attaches the logger to the root view. The menu points the
 * my-things entry at music and sends search to music search.
 */
package com.brarofen.p4.music.fragment;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.menu.MyThingsMenuView;
import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public class MusicTabHostFragment extends TabHostFragment
{

  /**
   * Each constant pairs a tab id with a display name. The name is looked up once from the app
   * context when the enum is first initialized, so that context must exist by then.
   */
  public enum MusicCategory implements TabCategory
  {

    INST_PLAY("fm", R.string.inst_play),
    HISTORY("history", R.string.recent_play),
    HOMEPAGE("home", R.string.tab_app_choice),
    SUBSCRIBE_PLAYLIST("subscribe", R.string.subscribe_playlist),
    RANKING("ranking", R.string.tab_ranking),
    SINGER("singer", R.string.singer);

    private String tabId;
    private String name;

    private MusicCategory(String tabId, int stringId)
    {
      this.tabId = tabId;
      Context context = PhoenixApplication.getAppContext();
      this.name = context.getString(stringId);
    }

    @Override
    public final String getTabId()
    {
      return this.tabId;
    }

    public final TabInfo2 newTab()
    {
      return new TabInfo2(tabId, name);
    }

  }

  @Override
  protected final String getDefaultTabTag()
  {
    // The tag must match a MusicCategory tab id. "fm" is valid only when FM is enabled, because
    // getTabs adds that tab only then.
    String defaultTagId = null;
    if (Config.isFmEnabled())
    {
      defaultTagId = "fm";
    }
    else
    {
      defaultTagId = "home";
    }

    return defaultTagId;
  }

  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    boolean fmEnabled = Config.isFmEnabled();

    tabs.add(new TabFragmentDelegate(MusicCategory.HISTORY.newTab(), MusicHistoryFragment.class, null));
    if (fmEnabled)
    {
      tabs.add(new TabFragmentDelegate(MusicCategory.INST_PLAY.newTab(), MusicInstPlayFragment.class, null));
    }
    tabs.add(new TabFragmentDelegate(MusicCategory.HOMEPAGE.newTab(), MusicHomepageFragment.class, null));
    tabs.add(new TabFragmentDelegate(MusicCategory.SUBSCRIBE_PLAYLIST.newTab(), SubscribePlaylistFragment.class, null));
    tabs.add(new TabFragmentDelegate(MusicCategory.RANKING.newTab(), RankingsFragment.class, null));
    tabs.add(new TabFragmentDelegate(MusicCategory.SINGER.newTab(), SingerRegionsFragment.class, null));

    return tabs;
  }

  @Override
  protected final boolean shouldShowTabStrip()
  {
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    MultimediaHelper.checkToShowLegalDialog(getActivity(), VerticalItem.MUSIC, new MultimediaCallback(this));
    LoggerV3 logger = PhoenixApplication.getLogger();
    getRootView();
    LogPageUriSegment.MUSIC.getSegment();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    // Ties music card logging to this fragment's root view.
    logger.withCard(getRootView(), LoggerV3.CardType.MUSIC);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem item = menu.findItem(R.id.menu_my_things);
    // findItem returns null when the menu lacks this item, and then no target is set.
    if (item != null)
    {
      ((MyThingsMenuView) item.getActionView()).setTargetItem(MyThingItem.MUSIC);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean res = true;
    int id = item.getItemId();
    // Search is handled here and returns true; every other item defers to the base class.
    if (id == R.id.menu_search)
    {
      SearchLauncher.launch(getActivity(), SearchConst.SearchType.MUSIC);
    }
    else
    {
      res = super.onOptionsItemSelected(item);
    }

    return res;
  }

}
