package com.brarofen.p4.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps a tab host's selected tab in step with its pager and hands the page changes on to the
 * listener set with setOnPageChangeListener.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
  private final TabHostFragment fragment;

  TabPageChangeListener(TabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    if (fragment.externalPageChangeListener != null)
    {
      fragment.externalPageChangeListener.onPageScrolled(position, positionOffset,
          positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position)
  {
    fragment.selectedTabIndex = position;
    fragment.selectedTabTag = fragment.getTabTag(position);
    if (fragment.externalPageChangeListener != null)
    {
      fragment.externalPageChangeListener.onPageSelected(position);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    if (fragment.externalPageChangeListener != null)
    {
      fragment.externalPageChangeListener.onPageScrollStateChanged(state);
    }
  }
}
