/*
 * The two tabs of a category page, each mapping a tab id to AnimeCategoriesRankingFragment.
 * newTabFragmentDelegate pairs a titled tab header with that fragment class and the caller's
 * arguments. Those arguments are what select hot or update-date ranking.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.view.PagerSlidingTabStrip;
import com.brarofen.p4.view.TabInfo2;

public enum AnimeCategoryTabItem
  implements TabCategory
{
  HOT("hot", AnimeCategoriesRankingFragment.class),
  UPDATE_DATE("update_date", AnimeCategoriesRankingFragment.class);

  private final String tabId;
  private final Class<? extends Fragment> fragmentClazz;

  private AnimeCategoryTabItem(String id, Class<? extends Fragment> fragmentClass)
  {
    this.tabId = id;
    this.fragmentClazz = fragmentClass;
  }

  private TabInfo2 newTab()
  {
    // The title starts empty, so a constant without a case in the switch keeps an empty title. The
    // title is read from string resources each time a header is built.
    String title = "";
    switch (this)
    {
    case HOT:
      title = PhoenixApplication.getAppContext().getString(R.string.video_anime_category_hot);
      break;
    case UPDATE_DATE:
      title = PhoenixApplication.getAppContext().getString(R.string.video_anime_category_update);
      break;
    default:
      break;
    }
    return new TabInfo2(getTabId(), title);
  }

  @Override
  public final String getTabId()
  {
    return this.tabId;
  }

  public final TabFragmentDelegate newTabFragmentDelegate(Bundle arguments)
  {
    // Builds a new header on every call, so each delegate owns its own TabInfo2.
    return new TabFragmentDelegate(newTab(), this.fragmentClazz, arguments);
  }
}
