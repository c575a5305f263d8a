package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarofen.p4.view.TabInfo2;

/**
 * One tab of a {@link TabHostFragment}: the tab shown in the strip, and the fragment class, with
 * its arguments, that the tab's page shows.
 */
public class TabFragmentDelegate
{
  private final TabInfo2 tabInfo;
  private final Class<? extends Fragment> fragmentClass;
  private Bundle arguments;

  public TabFragmentDelegate(TabInfo2 tabInfo, Class<? extends Fragment> fragmentClass,
      Bundle arguments)
  {
    this.tabInfo = tabInfo;
    this.fragmentClass = fragmentClass;
    this.arguments = arguments;
  }

  public TabInfo2 getTabInfo()
  {
    return tabInfo;
  }

  public String getTag()
  {
    return tabInfo.getTag();
  }

  public Class<? extends Fragment> getFragmentClass()
  {
    return fragmentClass;
  }

  public Bundle getArguments()
  {
    return arguments;
  }

  public void setArguments(Bundle arguments)
  {
    this.arguments = arguments;
  }
}
