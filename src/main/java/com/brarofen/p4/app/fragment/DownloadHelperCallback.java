package com.brarofen.p4.app.fragment;

import android.support.v4.view.ViewPager;

import com.brarofen.p4.app.delegates.OldVerticalAppCategoryImpl;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;

/**
 * Told of the app vertical's page changes while free traffic is on: opening the free traffic tab
 * checks the network, which tips the user when downloads there would not be free.
 */
final class DownloadHelperCallback implements ViewPager.OnPageChangeListener {

  private final AppTabHostFragment fragment;

  DownloadHelperCallback(AppTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    if (OldVerticalAppCategoryImpl.AppCategory.FREE_TRAFFIC.getTabId().equals(fragment.getTabTag(position))
        && fragment.getActivity() != null) {
      AppsDownloadHelper.checkFreeTrafficNetwork(fragment.getActivity());
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageScrollStateChanged(int state) {}
}
