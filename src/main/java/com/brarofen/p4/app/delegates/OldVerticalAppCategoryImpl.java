/*
 * Builds the app vertical's tab list from an ordered set of categories. getVisibleCategories sets
 * the order. If the current channel is in a whitelist, the order comes from a comma list of enum
 * constant names. The whitelist comes from remote config, or from a string resource when that is
 * empty. Otherwise every constant is used in declaration order. getFragments drops categories the
 * OEM policy disables for the APP vertical. It maps each remaining category to a fragment class
 * and its arguments.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.fragment.AppAwardFragment;
import com.brarofen.p4.app.fragment.AppCategoryFragment;
import com.brarofen.p4.app.fragment.AppFeedListFragment;
import com.brarofen.p4.app.fragment.AppMustHaveFragment;
import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.brarofen.p4.app.fragment.AppRecommendFragment;
import com.brarofen.p4.app.fragment.AppSpecialListFragment;
import com.brarofen.p4.app.freetraffic.fragment.FreeTrafficAppListFragment;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class OldVerticalAppCategoryImpl extends CategoryDelegate
{
  /**
   * Returns categories in display order. The whitelist and order settings are read again on every
   * call rather than cached here.
   */
  private static List<AppCategory> getVisibleCategories()
  {
    String channel = Config.getChannel();

    // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the bundled
    // resource.
    String channelList = Config.getConfig("app_order_channel_white_list");
    if (TextUtils.isEmpty(channelList))
    {
      channelList = PhoenixApplication.getAppContext().getString(R.string.app_order_channel_white_list);
    }
    boolean trace = false;
    if (!TextUtils.isEmpty(channelList))
    {
      // "zhimakaimen" enables the configured order for every channel
      if ("zhimakaimen".equals(channelList))
      {
        trace = true;
      } else
      {
        // Entries are compared exactly after splitting on commas, with no trimming. For example,
        // "a, b" yields " b", which does not match a channel named "b".
        String[] array = channelList.split(",");
        for (String singleChannel : array)
        {
          if (channel.equals(singleChannel))
          {
            trace = true;
            break;
          }
        }
      }
    }

    List<AppCategory> list;
    if (trace)
    {
      list = new ArrayList<AppCategory>();
      // The order string lists constant names, such as "HOMEPAGE,RANKING,CATEGORY", which gives
      // three tabs in that order. Constants left out of the list get no tab.
      String vatString = Config.getConfig("app_vertical_order_new");

      if (vatString == null || vatString.length() == 0)
      {
        vatString = PhoenixApplication.getAppContext().getString(R.string.app_vertical_order);
      }

      String[] array = vatString.split(",");
      for (String item : array)
      {
        AppCategory category = null;

        try
        {
          // valueOf is case-sensitive and needs the exact constant name. Unknown or padded entries
          // throw and are skipped by the empty catch. A name listed twice yields two tabs.
          category = AppCategory.valueOf(item);
        }
        catch (IllegalArgumentException e)
        {
        }

        if (category != null)
        {
          list.add(category);
        }
      }
    } else
    {
      // Arrays.asList wraps the values array in a fixed-size list, which is only iterated here.
      list = Arrays.asList(AppCategory.values());
    }

    return list;
  }

  @Override
  public final List<TabFragmentDelegate> getFragments()
  {
    List<TabFragmentDelegate> list = new ArrayList<TabFragmentDelegate>();
    for (AppCategory category : getVisibleCategories())
    {
      // The policy is keyed by the vertical name "APP" and the constant name, such as "RANKING",
      // not by the localized display name.
      if (OemSearchPolicy.isEnabled(VerticalDelegatesFactory.VerticalType.APP.name(), category.name()))
      {
        TabFragmentDelegate tab = null;
        // category.name is the localized display field, while category.name() is the enum constant
        // name used in the policy check.
        TabInfo2 tabInfo = new TabInfo2(category.getTabId(), category.name);

        // Every constant has a case, so tab is non-null when added. A constant added without a
        // case would put null into the list.
        switch(category)
        {
          case CATEGORY:
            tab = new TabFragmentDelegate(tabInfo, AppCategoryFragment.class, null);
            break;
          case HOMEPAGE:
            // The homepage tab shows the "index" feed with banners.
            Bundle bundle = new Bundle();
            bundle.putString("feed_type", "index");
            bundle.putString("banner_type", "BANNER");
            tab = new TabFragmentDelegate(tabInfo, AppFeedListFragment.class,
                bundle);
            break;
          case FREE_TRAFFIC:
            tab = new TabFragmentDelegate(tabInfo, FreeTrafficAppListFragment.class,
                null);
            break;
          case MUST_HAVE:
            tab = new TabFragmentDelegate(tabInfo, AppMustHaveFragment.class,
                null);
            break;
          case SUGGESTION:
            tab = new TabFragmentDelegate(tabInfo, AppRecommendFragment.class,
                null);
            break;
          case DISCOVER:
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("argument_type", AppSpecialListFragment.Type.APP);
            tab = new TabFragmentDelegate(tabInfo, AppSpecialListFragment.class, bundle2);
            break;
          case RANKING:
            Bundle bundle3 = new Bundle();
            bundle3.putString("ranking_type", "weeklytopapp");
            tab = new TabFragmentDelegate(tabInfo, AppRankingFragment.class, bundle3);
            break;
          case AWARD:
            Bundle b = new Bundle();
            b.putSerializable("award_type", GetCommonAppsDelegate.CommonType.APP_AWARD);
            tab = new TabFragmentDelegate(tabInfo, AppAwardFragment.class, b);
            break;
        }
        list.add(tab);
      }
    }
    return list;
  }

  /**
   * Each constant pairs a stable tab id with a display name. The name is resolved from string
   * resources once, when the enum class is first initialized. The application context must
   * therefore exist by then, and the name stays fixed afterwards.
   */
  public static enum AppCategory implements TabCategory
  {
    CATEGORY("category", R.string.tab_category),
    HOMEPAGE("home", R.string.tab_app_choice),
    FREE_TRAFFIC("free_traffic", R.string.tab_free_traffic),
    MUST_HAVE("must_have", R.string.tab_must_have),
    RANKING("ranking", R.string.tab_ranking),
    AWARD("award", R.string.category_award),
    DISCOVER("discover", R.string.tab_discover),
    SUGGESTION("recommend", R.string.category_guess);

    private String tabId;
    private String name;

    private AppCategory(String tabId, int nameResId)
    {
      this.tabId = tabId;
      this.name = PhoenixApplication.getAppContext().getString(nameResId);
    }

    public String getTabId()
    {
      return tabId;
    }

  }
}
