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
  /**
   * Declaration order is tab order, because getTabFragmentDelegates walks values().
   */
  LATEST("latest", R.string.video_anime_tab_latest, AnimeLatestFragment.class),
  RANKING("ranking", R.string.video_anime_tab_ranking, AnimeRankingFragment.class),
  CATEGORIES("category", R.string.video_anime_tab_categories, AnimeCategoriesFragment.class);

  private Class<? extends Fragment> fragmentClass;
  private String tabId;
  private String tabTitle;

  /**
   * The title is resolved once, when the enum is initialised. The application context must exist
   * before the first use, and a later locale change is not reflected.
   */
  private AnimeHomeTabItem(String paramString, int paramTitleResId, Class<? extends Fragment> paramClass)
  {
    this.tabId = paramString;
    this.tabTitle = PhoenixApplication.getAppContext().getString(paramTitleResId);
    this.fragmentClass = paramClass;
  }

  /**
   * Builds one delegate per tab in declaration order. Each is created with a null Bundle, so the
   * tab fragments get no arguments.
   */
  public static List<TabFragmentDelegate> getTabFragmentDelegates()
  {
    ArrayList<TabFragmentDelegate> localArrayList = new ArrayList<TabFragmentDelegate>();
    AnimeHomeTabItem[] arrayOfAnimeHomeTabItem = values();
    for (AnimeHomeTabItem localAnimeHomeTabItem : arrayOfAnimeHomeTabItem)
      localArrayList.add(localAnimeHomeTabItem.newTabFragmentDelegate(null));
    return localArrayList;
  }

  private TabInfo2 newTab()
  {
    return new TabInfo2(this.tabId, this.tabTitle);
  }

  @Override
  public final String getTabId()
  {
    return this.tabId;
  }

  public final TabFragmentDelegate newTabFragmentDelegate(Bundle paramBundle)
  {
    return new TabFragmentDelegate(newTab(), this.fragmentClass, paramBundle);
  }
}
