package com.brarofen.p4.activity;

import android.support.v4.view.ViewPager;

/**
 * Marks the point of the screenshot shown.
 */
final class ScreenshotPageChangeListener implements ViewPager.OnPageChangeListener
{
  private final ScreenshotViewActivity activity;

  ScreenshotPageChangeListener(ScreenshotViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    activity.pointsBox.setCurrentPage(position);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }
}
