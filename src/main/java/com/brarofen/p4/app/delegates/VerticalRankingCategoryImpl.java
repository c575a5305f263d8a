/*
 * Builds the ranking vertical's tabs, each an IconTabFragmentDelegate with a sub-tab icon.
 * createTabs either uses every RankingCategory in declaration order or, given a server-supplied
 * AcgTagConfig list, follows that list's order and drops entries whose tabId matches no category.
 * Matching a config also overwrites that category's contentUrl. Because enum constants are shared,
 * the new URL stays for every later tab built from that constant. The app ranking opens
 * AppRankingFragment with a fixed ranking type, and the three game rankings open
 * GameRankingTabHostFragment pointed at their contentUrl.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.fragment.IconTabFragmentDelegate;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.game.data.model.AcgTagConfig;
import com.brarofen.p4.game.fragment.GameRankingTabHostFragment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public final class VerticalRankingCategoryImpl extends CategoryDelegate {

  /**
   * Shared prefix for the built-in game ranking config URLs; each game constant appends its own
   * type query parameter.
   */
  private static String baseUrl = "http://games.example/api/v1/game/vertical/newtops/config/get?";

  /**
   * Returns the first category whose tabId equals config.tabId, or null if none does; a config
   * with a null tabId never matches, because equals is called on the category's id.
   */
  private static RankingCategory findCategory(AcgTagConfig config) {
    RankingCategory targetCategory = null;
    for (RankingCategory category : RankingCategory.values()) {
      if (category.getTabId().equals(config.tabId)) {
        targetCategory = category;
        // Writes the config's URL, null included, onto the enum constant itself, replacing the
        // built-in default for the rest of the process.
        targetCategory.setContentUrl(config.contentUrl);
        break;
      }
    }
    return targetCategory;
  }

  public static List<TabFragmentDelegate> createTabs(List<AcgTagConfig> vertical) {
    List<TabFragmentDelegate> tabs = new ArrayList<>();
    // With no server config, every category is used in enum order with whatever contentUrl it
    // currently holds.
    if (CollectionUtils.isEmpty(vertical)) {
      for (RankingCategory category : RankingCategory.values()) {
        TabFragmentDelegate tab = createTab(category);
        if (tab != null) {
          tabs.add(tab);
        }
      }
    } else {
      // Duplicate configs for one tabId each produce a tab with their own URL, and the constant
      // keeps the URL of the last one.
      for (AcgTagConfig config : vertical) {
        RankingCategory category = findCategory(config);
        if (category != null) {
          TabFragmentDelegate tab = createTab(category);
          if (tab != null) {
            tabs.add(tab);
          }
        }
      }
    }
    return tabs;
  }

  private static TabFragmentDelegate createTab(RankingCategory category) {
    TabInfo2 tab = new TabInfo2(category.getTabId(), category.name);
    VerticalSubTabStrip.SubTabItem subTabItem =
        VerticalSubTabStrip.SubTabItem.create(category.iconResId, category.getTabId(), category.name);
    Bundle bundle = new Bundle();
    TabFragmentDelegate delegate = null;
    // RANKING_APP never reads contentUrl, so its null default is unused; the three game cases
    // share one branch and differ only by URL.
    switch (category) {
      case RANKING_APP:
        bundle.putString("ranking_type", "weeklytopapp");
        bundle.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.APP);
        delegate = new IconTabFragmentDelegate(tab, subTabItem, AppRankingFragment.class, bundle);
        break;
      case RANKING_GAME:
      case RANKING_ONLINE:
      case RAKNING_GOOD:
        bundle.putString("config_url", category.contentUrl);
        bundle.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.GAME);
        delegate = new IconTabFragmentDelegate(tab, subTabItem, GameRankingTabHostFragment.class,
            bundle);
        break;
    }
    return delegate;
  }

  @Override
  public final List<TabFragmentDelegate> getFragments() {
    return createTabs(null);
  }

  public enum RankingCategory implements TabCategory {
    RANKING_APP("ranking_app", R.string.ranking_app, R.drawable.ranking_app, null),
    RANKING_GAME("ranking_game", R.string.ranking_game, R.drawable.ranking_game, baseUrl
        + "type=TOP_WEEKLY_DOWNLOAD_CONSOLE_GAME"),
    RANKING_ONLINE("ranking_online", R.string.ranking_online, R.drawable.ranking_online, baseUrl
        + "type=TOP_WEEKLY_DOWNLOAD_ONLINE_GAME"),
    RAKNING_GOOD("ranking_good", R.string.ranking_good, R.drawable.ranking_good, baseUrl
        + "type=TOP_OPERATION_GAME&dataId=1415428845220546");

    private int iconResId;
    private String tabId;
    private String name;
    private String contentUrl;

    /**
     * The display name is looked up from resources when the enum class loads, so the application
     * context must already exist by then.
     */
    private RankingCategory(String tab, int name, int icon, String url) {
      this.tabId = tab;
      this.name = PhoenixApplication.getAppContext().getString(name);
      this.iconResId = icon;
      this.contentUrl = url;
    }

    @Override
    public String getTabId() {
      return tabId;
    }

    public void setContentUrl(String contentUrl) {
      this.contentUrl = contentUrl;
    }
  }

}
