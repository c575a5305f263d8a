/*
 * Builds icon sub-tabs for the ACG section, each hosting a game-category fragment that loads from
 * a per-tag config URL. The four enum constants are shared, mutable defaults. buildTabs either
 * turns all of them into tabs, or looks up each server tag config by id. On a match it copies the
 * server's name, icon URL and content URL onto the constant, and it builds tabs in the server's
 * order. Because the constants are singletons, values written by one call persist into every later
 * call, including getFragments.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.IconTabFragmentDelegate;
import com.brarofen.p4.game.info.InfosLoader.AcgTagConfig;
import com.brarofen.p4.game.fragment.GameCategoryTabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public final class VerticalACGCategoryImpl extends CategoryDelegate
{
  public static enum ACGCategory implements TabCategory
  {
    /**
     * Each default content URL is the shared base URL plus a tagId query. A matching server config
     * replaces it through setContentUrl.
     */
    ACG_GENUINE("acg_genuine", R.string.acg_genuine, gameListBaseUrl + "tagId=4337560403524361", R.drawable.acg_subtab_genuine),
    ACG_ZH("acg_zh", R.string.acg_zh, gameListBaseUrl + "tagId=4337558775707721", R.drawable.acg_subtab_zh),
    ACG_BIG("acg_big", R.string.acg_big, gameListBaseUrl + "tagId=4337561073142529", R.drawable.acg_subtab_big),
    ACG_APP("acg_app", R.string.acg_app, gameListBaseUrl + "tagId=4337559226496864", R.drawable.acg_subtab_app);

    /**
     * These fields are rewritten through the setters after construction, so readers see the latest
     * server values. iconUrl stays null until a server config supplies one.
     */
    private String tabId;
    private String name;
    private String iconUrl;
    private String contentUrl;
    private int iconResId;

    private ACGCategory(String tabId, int nameResId, String contentUrl, int iconResId)
    {
      this.tabId = tabId;
      this.name = PhoenixApplication.getAppContext().getString(nameResId);
      this.contentUrl = contentUrl;
      this.iconResId = iconResId;
    }

    public String getTabId()
    {
      return tabId;
    }

    public void setName(String name)
    {
      this.name = name;
    }

    public void setIconUrl(String iconUrl)
    {
      this.iconUrl = iconUrl;
    }

    public void setContentUrl(String contentUrl)
    {
      this.contentUrl = contentUrl;
    }
  }

  /**
   * Used by the enum constant initializers. Reading this static of the outer class initializes the
   * outer class first, so the value is set before the constants build their URLs.
   */
  private static String gameListBaseUrl = "http://games.store.example/api/v1/game/vertical/tag/game/list/config/get?";

  // Matches a server tag to its category and overwrites the category's display data
  private static ACGCategory findCategory(AcgTagConfig tag)
  {
    // Linear search over the four constants. A tag whose id matches none, or is null, returns
    // null, and buildTabs then drops it.
    for (ACGCategory category : ACGCategory.values())
    {
      if (category.getTabId().equals(tag.tagId))
      {
        category.setName(tag.name);
        category.setIconUrl(tag.iconUrl);
        category.setContentUrl(tag.contentUrl);
        return category;
      }
    }
    return null;
  }

  private static TabFragmentDelegate createTab(ACGCategory category)
  {
    TabInfo2 tabInfo = new TabInfo2(category.getTabId(), category.name);
    // Passes both the bundled drawable and the server icon URL, which is null until a config
    // supplied one.
    VerticalSubTabStrip.SubTabItem subTabItem = VerticalSubTabStrip.SubTabItem.create(category.iconResId,
        category.getTabId(), category.name, category.iconUrl);

    Bundle b = new Bundle();
    b.putString("argument_name", category.name);
    b.putString("argument_log_segment", LogPageUriSegment.CATEGORY_LIST.getSegment());
    b.putString("config_url", category.contentUrl);
    // Only ACG_APP marks its list as apps; the other three constants are tagged as games.
    if (category.equals(ACGCategory.ACG_APP))
    {
      b.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.APP);
    } else
    {
      b.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.GAME);
    }
    return new IconTabFragmentDelegate(tabInfo, subTabItem, GameCategoryTabHostFragment.class, b);
  }

  public static List<TabFragmentDelegate> buildTabs(List<AcgTagConfig> configs)
  {
    List<TabFragmentDelegate> list = new ArrayList<TabFragmentDelegate>();

    // Null or empty configs fall back to all four constants in declaration order.
    if (CollectionUtils.isEmpty(configs))
    {
      for (ACGCategory category : ACGCategory.values())
      {
        list.add(createTab(category));
      }
    }
    else
    {
      // Tabs follow the server list's order. A tag id listed twice produces two tabs from the same
      // constant.
      for (AcgTagConfig tag : configs)
      {
        ACGCategory category = findCategory(tag);
        if (category != null)
        {
          list.add(createTab(category));
        }
      }
    }
    return list;
  }

  @Override
  public final List<TabFragmentDelegate> getFragments()
  {
    // Null configs use every constant, with whatever name and URLs earlier buildTabs calls left on
    // it.
    return buildTabs(null);
  }
}
