/*
 * Builds the icon sub-tabs for the game vertical. Each GameCategory constant that the OEM policy
 * enables for "GAME" becomes an IconTabFragmentDelegate, with its own bundle marking the content
 * as games. The trailer tab needs a trailer URL from online config and is left out when none is
 * set. The online-game tab relabels its bundle as online games and hosts its own tab host
 * fragment.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.fragment.ExploreCampaignFragment;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.IconTabFragmentDelegate;
import com.brarofen.p4.game.fragment.GameCategoryFragment;
import com.brarofen.p4.game.fragment.GameMustHaveFragment;
import com.brarofen.p4.game.fragment.GameRankingFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.onlineconfig.OnlineConfig;
import com.brarofen.p4.onlinegame.fragment.OnlineGameTabHostFragment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public final class VerticalGameCategoryImpl extends CategoryDelegate
{
  /**
   * Declaration order sets the tab order: category, ranking, trailer, must-have, online game.
   * Display names are resolved once from string resources when the enum initializes, so the
   * application context must exist by then.
   */
  public static enum GameCategory implements TabCategory
  {
    CATEGORY("category", R.string.tab_category, R.drawable.ic_subtab_category),
    RANKING("ranking", R.string.tab_ranking, R.drawable.ic_subtab_rank),
    TRAILER("trailer", R.string.tab_game_trailer, R.drawable.ic_subtab_video),
    MUST_HAVE("must_have", R.string.tab_game_must_wan, R.drawable.ic_subtab_musthave),
    ONLINE_GAME("online_game",R.string.vertical_title_online_game,R.drawable.ic_subtab_online_game);

    private String tabId;
    private String name;
    private int iconResId;

    private GameCategory(String tabId, int nameResId, int iconResId)
    {
      this.tabId = tabId;
      this.name = PhoenixApplication.getAppContext().getString(nameResId);
      this.iconResId = iconResId;
    }

    public String getTabId()
    {
      return tabId;
    }

  }

  @Override
  public final List<TabFragmentDelegate> getFragments()
  {
    List<TabFragmentDelegate> list = new ArrayList<TabFragmentDelegate>();

    for (GameCategory category : GameCategory.values())
    {
      // The policy key is the constant name, such as "TRAILER", not the display name.
      if (OemSearchPolicy.isEnabled(VerticalDelegatesFactory.VerticalType.GAME.name(),
          category.name()))
      {
        IconTabFragmentDelegate tab = null;
        TabInfo2 tabInfo = new TabInfo2(category.getTabId(), category.name);

        VerticalSubTabStrip.SubTabItem subTabItem = VerticalSubTabStrip.SubTabItem.create(category.iconResId,
            category.getTabId(), category.name);

        // A fresh bundle per tab, so trailer or online-game extras never reach other tabs.
        Bundle b = new Bundle();
        b.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.GAME);

        switch (category)
        {
        case CATEGORY:
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
              GameCategoryFragment.class, b);
          break;
        case RANKING:
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
              GameRankingFragment.class, b);
          break;
        case MUST_HAVE:
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
              GameMustHaveFragment.class, b);
          break;
        case TRAILER:
          // Online config is loaded only when the trailer tab is enabled, just before its URL is
          // read.
          OnlineConfig.load();
          String trailerUrl = OnlineConfig.getTrailerUrl();
          // The trailer tab is only shown when a trailer page is configured
          if (!TextUtils.isEmpty(trailerUrl))
          {
            b.putString("ixvilin.intent.extra.URL", trailerUrl);
            // The TRAILER segment is passed as the page URI alongside the trailer URL.
            b.putString("ixvilin.intent.extra.PAGE_URI", LogPageUriSegment.TRAILER.getSegment());

            tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
                ExploreCampaignFragment.class, b);
          }
          break;
        case ONLINE_GAME:
          // Uses the same key as the GAME value put above, so this replaces it, and the
          // online-game host reads ONLINE_GAME.
          b.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.ONLINE_GAME);
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem, OnlineGameTabHostFragment.class, b);
          break;
        }

        // tab stays null only for a trailer tab with no configured URL, which is dropped here.
        if (tab != null)
        {
          list.add(tab);
        }
      }
    }
    return list;
  }
}
