package com.brarofen.p4.fragment;

import android.support.v4.view.ViewPager;

/**
 * Shows the my-things header again whenever another tab is chosen.
 */
final class MyThingsInitCallback implements ViewPager.OnPageChangeListener
{
  private final MyThingsTabHostFragment fragment;

  MyThingsInitCallback(MyThingsTabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    fragment.scrollContainer.reset();
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
