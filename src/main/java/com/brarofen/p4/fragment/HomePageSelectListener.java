package com.brarofen.p4.fragment;

import com.brarofen.p4.home.PageType;
import com.brarofen.p4.view.HomePageSwitchView;

/**
 * A tap on a nirvana home tab: the chosen page loads.
 */
final class HomePageSelectListener implements HomePageSwitchView.PageSelectListener {

  private final NirvanaHomePageFragment fragment;

  HomePageSelectListener(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(PageType page) {
    if (page != fragment.pageType) {
      fragment.pageType = page;
      fragment.reloadData();
    }
  }
}
