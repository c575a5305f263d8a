package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.p4.app.view.VerticalSubTabStrip;
import com.brarofen.p4.view.TabInfo2;

/**
 * A tab whose strip item is an icon with a title (a {@link VerticalSubTabStrip.SubTabItem}).
 */
public class IconTabFragmentDelegate extends TabFragmentDelegate {
  private final VerticalSubTabStrip.SubTabItem tabItem;

  public IconTabFragmentDelegate(TabInfo2 tabInfo, VerticalSubTabStrip.SubTabItem tabItem,
      Class<? extends Fragment> fragmentClass, Bundle arguments) {
    super(tabInfo, fragmentClass, arguments);
    this.tabItem = tabItem;
  }

  public VerticalSubTabStrip.SubTabItem getTabItem() {
    return tabItem;
  }
}
