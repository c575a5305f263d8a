package com.brarofen.p4.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.brarofen.p4.view.TabInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a {@link TabHostFragment}: one fragment per {@link TabFragmentDelegate}, made
 * when its page is first shown. Tabs are named by their tag.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter
{
  private final Context context;
  private final List<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
  private final List<Fragment> fragments = new ArrayList<Fragment>();
  private boolean fragmentsRetained;

  TabPagerAdapter(Context context, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.context = context;
  }

  void setTabs(List<TabFragmentDelegate> newTabs)
  {
    tabs.clear();
    fragments.clear();
    addTabs(newTabs);
  }

  /**
   * A tab whose tag is already there replaces it; others are appended.
   */
  void addTabs(List<TabFragmentDelegate> newTabs)
  {
    if (newTabs != null)
    {
      for (TabFragmentDelegate tab : newTabs)
      {
        int index = getTabIndex(tab.getTag());
        if (index >= 0)
        {
          tabs.set(index, tab);
        }
        else
        {
          tabs.add(tab);
          fragments.add(null);
        }
      }
    }
    notifyDataSetChanged();
  }

  int getTabIndex(String tag)
  {
    for (int i = 0; i < tabs.size(); i++)
    {
      if (tabs.get(i).getTag() != null && tabs.get(i).getTag().equals(tag))
      {
        return i;
      }
    }
    return -1;
  }

  String getTabTag(int index)
  {
    return index >= 0 && index < tabs.size() ? tabs.get(index).getTag() : null;
  }

  public TabInfo2 getTabInfo(int index)
  {
    return tabs.get(index).getTabInfo();
  }

  /**
   * The arguments reach a fragment that is made later; a made one gets them while it is not yet
   * added.
   */
  void setTabArguments(int index, Bundle arguments)
  {
    if (index < 0 || index >= tabs.size() || arguments == null)
    {
      return;
    }
    // The new arguments are added to the tab's own (its list type, ...), which they don't drop.
    Bundle merged = tabs.get(index).getArguments() == null ? new Bundle()
        : new Bundle(tabs.get(index).getArguments());
    merged.putAll(arguments);
    arguments = merged;
    tabs.get(index).setArguments(arguments);
    Fragment fragment = fragments.get(index);
    if (fragment != null && !fragment.isAdded())
    {
      fragment.setArguments(arguments);
    }
    else if (fragment instanceof ScrollAware)
    {
      ((ScrollAware) fragment).updateArguments(arguments);
    }
  }

  void setFragmentsRetained(boolean retained)
  {
    fragmentsRetained = retained;
  }

  Fragment getFragment(int index)
  {
    return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
  }

  @Override
  public Fragment getItem(int position)
  {
    TabFragmentDelegate tab = tabs.get(position);
    return Fragment.instantiate(context, tab.getFragmentClass().getName(), tab.getArguments());
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragments.set(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    if (!fragmentsRetained)
    {
      super.destroyItem(container, position, object);
    }
  }

  @Override
  public long getItemId(int position)
  {
    return tabs.get(position).getTag().hashCode();
  }

  @Override
  public int getItemPosition(Object object)
  {
    int index = fragments.indexOf(object);
    return index >= 0 ? index : POSITION_NONE;
  }

  @Override
  public int getCount()
  {
    return tabs.size();
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return tabs.get(position).getTabInfo().getTitle();
  }
}
