/*
 * Builds the icon sub-tabs for the app vertical. Each constant of this file's AppCategory enum
 * that the OEM policy enables for "APP" becomes an IconTabFragmentDelegate, in declaration order.
 * Each tab gets a fresh bundle marking the content as apps. It also gets any extra argument its
 * fragment reads, such as the ranking type or award list type.
 */
package com.brarofen.p4.app.delegates;

import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.fragment.AppAwardFragment;
import com.brarofen.p4.app.fragment.AppCategoryFragment;
import com.brarofen.p4.app.fragment.AppMustHaveFragment;
import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.brarofen.p4.app.fragment.AppSpecialListFragment;
import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.fragment.IconTabFragmentDelegate;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.http.delegate.GetCommonAppsDelegate;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

public final class VerticalAppCategoryImpl extends CategoryDelegate
{

  @Override
  public final List<TabFragmentDelegate> getFragments()
  {
    List<TabFragmentDelegate> list = new ArrayList<TabFragmentDelegate>();
    // Declaration order sets the tab order: category, ranking, must-have, discover, award.
    for (AppCategory category : AppCategory.values())
    {
      // Checked by the constant name, such as "DISCOVER", so a policy entry must use that exact
      // key.
      if (OemSearchPolicy.isEnabled(VerticalDelegatesFactory.VerticalType.APP.name(), category.name()))
      {
        IconTabFragmentDelegate tab = null;
        TabInfo2 tabInfo = new TabInfo2(category.getTabId(), category.name);

        VerticalSubTabStrip.SubTabItem subTabItem = VerticalSubTabStrip.SubTabItem.create(category.iconResId,
            category.getTabId(), category.name);
        // A new bundle per tab, so extras added in one case never reach another tab.
        Bundle b = new Bundle();
        b.putSerializable("ixvilin.intent.extra.VERTICAL_ITEM", VerticalItem.APP);

        switch (category)
        {
        case CATEGORY:
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem, AppCategoryFragment.class, b);
          break;
        case DISCOVER:
          b.putSerializable("argument_type", AppSpecialListFragment.Type.APP);
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem, AppSpecialListFragment.class,
                  b);
          break;
        case MUST_HAVE:
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
                  AppMustHaveFragment.class, b);
          break;
        case AWARD:
          b.putSerializable("award_type", GetCommonAppsDelegate.CommonType.APP_AWARD);
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem,
                  AppAwardFragment.class, b);
          break;
        case RANKING:
          b.putString("ranking_type", "weeklytopapp");
          tab = new IconTabFragmentDelegate(tabInfo, subTabItem, AppRankingFragment.class, b);
          break;
        }

        // Every current constant has a case. The check skips any constant without one instead of
        // adding null.
        if (tab != null)
        {
          list.add(tab);
        }
      }
    }
    return list;
  }

  /**
   * This enum is separate from the same-named one in OldVerticalAppCategoryImpl. It has five
   * constants, each with a sub-tab icon. Display names are resolved once from resources when the
   * class initializes.
   */
  public static enum AppCategory implements TabCategory
  {
    CATEGORY("category", R.string.tab_category, R.drawable.ic_subtab_category),
    RANKING("ranking", R.string.tab_ranking, R.drawable.ic_subtab_rank),
    MUST_HAVE("must_have", R.string.tab_must_have, R.drawable.ic_subtab_musthave),
    DISCOVER("discover", R.string.tab_special, R.drawable.ic_subtab_discovery),
    AWARD("award", R.string.category_award, R.drawable.ic_subtab_award);

    private String tabId;
    private String name;
    private int iconResId;

    private AppCategory(String tabId, int nameResId, int iconResId)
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
}
