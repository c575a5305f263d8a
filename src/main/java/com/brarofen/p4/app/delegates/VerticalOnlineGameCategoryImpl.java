/*
 * Builds the tab list for the online-game vertical. getFragments walks the OnlineGameCategory
 * constants in declaration order, keeps those that OemSearchPolicy allows for the ONLINE_GAME
 * vertical, and maps each kept one to a TabFragmentDelegate. Recommend gets its own fragment class
 * with no arguments. Gift, ranking and recent all reuse CommonOnlineGameZoneFragment, each with a
 * Bundle that picks the log page, tag filter, list type and ad count. Each category's display name
 * is read from string resources once, when the enum is first loaded, through the application
 * context.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.onlinegame.fragment.CommonOnlineGameZoneFragment;
import com.brarofen.p4.onlinegame.fragment.RecommendOnlineGameFragment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public final class VerticalOnlineGameCategoryImpl extends CategoryDelegate {
  @Override
  public final List<TabFragmentDelegate> getFragments() {
    TabFragmentDelegate delegate;
    List<TabFragmentDelegate> tabs = new ArrayList<>();
    for (OnlineGameCategory category : OnlineGameCategory.values()) {
      // The policy is keyed by the vertical's enum name and the category's enum name, for example
      // "ONLINE_GAME" and "GIFT", so renaming either constant changes which tabs appear.
      if (OemSearchPolicy.isAllowed(VerticalDelegatesFactory.VerticalType.ONLINE_GAME.name(),
          category.name())) {
        delegate = null;
        TabInfo2 tab = new TabInfo2(category.getTabId(), category.name);
        switch (category) {
          case RECOMMEND:
            // Recommend builds its own TabInfo2 instead of using tab, but with the same id
            // "recommend" and the same R.string.recommend label, so the tab looks the same.
            TabInfo2 recommendTabInfo = new TabInfo2("recommend",
                PhoenixApplication.getAppContext().getString(R.string.recommend));
            delegate = new TabFragmentDelegate(recommendTabInfo, RecommendOnlineGameFragment.class, null);
            break;
          case GIFT:
            Bundle giftBundle = new Bundle();
            giftBundle.putSerializable("argument_page_uri", LogPageUriSegment.GIFT);
            StringBuilder builder = new StringBuilder();
            // The gift tag joins three resource strings: the gift tag, the multi-tag separator,
            // then the support tag that the ranking and recent tabs use on its own.
            builder.append(PhoenixApplication.getAppContext().getString(R.string.online_game_zone_tag_gift))
            .append(PhoenixApplication.getAppContext().getString(R.string.multiple_tags_api_separator))
            .append(PhoenixApplication.getAppContext().getString(R.string.gift_support_wandoubi));
            giftBundle.putString("argument_tag", builder.toString());
            delegate = new TabFragmentDelegate(tab, CommonOnlineGameZoneFragment.class, giftBundle);
            break;
          case RANKING:
            Bundle rankingBundle = new Bundle();
            rankingBundle.putSerializable("argument_page_uri", LogPageUriSegment.HOT);
            rankingBundle.putString("argument_tag",
                PhoenixApplication.getAppContext().getString(R.string.gift_support_wandoubi));
            // The argument_type value, "weekly" here and "published" for recent, is what separates
            // the ranking list from the recent list; both tabs also ask for zero ads.
            rankingBundle.putString("argument_type", "weekly");
            rankingBundle.putInt("argument_ads_count", 0);
            delegate = new TabFragmentDelegate(tab, CommonOnlineGameZoneFragment.class, rankingBundle);
            break;
          case RECENT:
            Bundle latestBundle = new Bundle();
            latestBundle.putSerializable("argument_page_uri", LogPageUriSegment.LATEST);
            latestBundle.putString("argument_tag",
                PhoenixApplication.getAppContext().getString(R.string.gift_support_wandoubi));
            latestBundle.putString("argument_type", "published");
            latestBundle.putInt("argument_ads_count", 0);
            delegate = new TabFragmentDelegate(tab, CommonOnlineGameZoneFragment.class, latestBundle);
            break;
        }
        // Every enum constant has a case above, so delegate is set for each tab added here; a new
        // constant without a case would add null.
        tabs.add(delegate);
      }
    }
    return tabs;
  }

  public enum OnlineGameCategory implements TabCategory {
    RECOMMEND("recommend", R.string.recommend),
    GIFT("gift", R.string.online_game_zone_tag_gift),
    RANKING("ranking", R.string.online_game_zone_ranking),
    RECENT("latest", R.string.boutique_latest);

    private String tabId;
    private String name;

    /**
     * getString runs during class initialization, so the application context must exist before
     * OnlineGameCategory is first touched.
     */
    private OnlineGameCategory(String tab, int name) {
      this.tabId = tab;
      this.name = PhoenixApplication.getAppContext().getString(name);
    }

    @Override
    public String getTabId() {
      return tabId;
    }
  }
}
