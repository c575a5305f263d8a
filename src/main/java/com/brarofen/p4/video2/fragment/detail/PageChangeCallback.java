package com.brarofen.p4.video2.fragment.detail;

import android.support.v4.view.ViewPager;

/** Switching tabs switches the footer bar between the video's and the community group's. */
final class PageChangeCallback implements ViewPager.OnPageChangeListener {
  private final VideoDetailTabHostFragment fragment;

  PageChangeCallback(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    fragment.onTabSelected(fragment.getTabTag(position));
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
