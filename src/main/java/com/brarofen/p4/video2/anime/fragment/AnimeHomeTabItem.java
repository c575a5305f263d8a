/*
 * The three tabs of the anime home screen: latest, ranking and categories, each naming its
 * fragment class. getTabFragmentDelegates builds one delegate per constant, with no arguments, in
 * declaration order.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public enum AnimeHomeTabItem
  implements TabCategory
{
  LATEST("latest", R.string.video_anime_tab_latest, AnimeLatestFragment.class),
  RANKING("ranking", R.string.video_anime_tab_ranking, AnimeRankingFragment.class),
  CATEGORIES("category", R.string.video_anime_tab_categories, AnimeCategoriesFragment.class);

  private Class<? extends Fragment> fragmentClass;
  private String tabId;
  private String tabTitle;

  /**
   * The title is resolved when the enum constants are initialized, so the application context must
   * be available by the first use of this enum.
   */
  private AnimeHomeTabItem(String id, int titleResId, Class<? extends Fragment> tabFragmentClass)
  {
    this.tabId = id;
    this.tabTitle = PhoenixApplication.getAppContext().getString(titleResId);
    this.fragmentClass = tabFragmentClass;
  }

  /**
   * Delegates follow values(), giving LATEST, RANKING, CATEGORIES.
   */
  public static List<TabFragmentDelegate> getTabFragmentDelegates()
  {
    ArrayList<TabFragmentDelegate> delegates = new ArrayList<TabFragmentDelegate>();
    AnimeHomeTabItem[] items = values();
    for (AnimeHomeTabItem item : items)
      delegates.add(item.newTabFragmentDelegate(null));
    return delegates;
  }

  /**
   * Each call creates a fresh TabInfo2 from the stored id and title.
   */
  private TabInfo2 newTab()
  {
    return new TabInfo2(this.tabId, this.tabTitle);
  }

  @Override
  public final String getTabId()
  {
    return this.tabId;
  }

  public final TabFragmentDelegate newTabFragmentDelegate(Bundle arguments)
  {
    return new TabFragmentDelegate(newTab(), this.fragmentClass, arguments);
  }
}
