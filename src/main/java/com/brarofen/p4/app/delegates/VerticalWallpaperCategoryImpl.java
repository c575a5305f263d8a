/*
 * Builds the wallpaper vertical's tabs. Each WallpaperCategory that OemSearchPolicy allows for the
 * WALLPAPER vertical becomes a TabFragmentDelegate, in enum order, opening a categories, recommend
 * or latest wallpaper fragment with no arguments. Tab labels come from string resources read once,
 * when the enum loads.
 */
package com.brarofen.p4.app.delegates;

import com.ixvilin.R;
import com.brarofen.entities.app.TabCategory;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.oem.OemSearchPolicy;
import com.brarofen.p4.view.TabInfo2;
import com.brarofen.p4.wallpaper.fragments.WallpaperCategoriesFragement;
import com.brarofen.p4.wallpaper.fragments.WallpaperLatestFragment;
import com.brarofen.p4.wallpaper.fragments.WallpaperRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public final class VerticalWallpaperCategoryImpl extends CategoryDelegate {
  @Override
  public final List<TabFragmentDelegate> getFragments() {
    List<TabFragmentDelegate> tabs = new ArrayList<>();
    for (WallpaperCategory category : WallpaperCategory.values()) {
      // The lookup uses enum names such as "WALLPAPER" and "HOMEPAGE", so renaming a constant
      // changes the policy result.
      if (OemSearchPolicy.isAllowed(VerticalDelegatesFactory.VerticalType.WALLPAPER.name(),
          category.name())) {
        TabInfo2 tab = new TabInfo2(category.getTabId(), category.name);
        TabFragmentDelegate delegate = null;
        switch (category) {
          case CATEGORY:
            delegate = new TabFragmentDelegate(tab, WallpaperCategoriesFragement.class, null);
            break;
          case HOMEPAGE:
            delegate = new TabFragmentDelegate(tab, WallpaperRecommendFragment.class, null);
            break;
          case RECENT:
            delegate = new TabFragmentDelegate(tab, WallpaperLatestFragment.class, null);
            break;
        }
        // Each constant has a case in the switch, so every added delegate is non-null.
        tabs.add(delegate);
      }
    }
    return tabs;
  }

  public enum WallpaperCategory implements TabCategory {
    CATEGORY("category", R.string.tab_category),
    /**
     * Tab id "home" is paired with the recommend fragment in getFragments.
     */
    HOMEPAGE("home", R.string.tab_app_choice),
    RECENT("latest", R.string.boutique_latest);

    private String tabId;
    private String name;

    private WallpaperCategory(String tab, int name) {
      this.tabId = tab;
      this.name = PhoenixApplication.getAppContext().getString(name);
    }

    @Override
    public String getTabId() {
      return tabId;
    }
  }
}
