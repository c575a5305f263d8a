package com.brarofen.p4.fragment;

import com.brarofen.p4.home.PageType;
import com.brarofen.p4.view.HomePageSwitchView;

/**
 * A tap on a home tab: the list is rebuilt for the chosen page and its feed loads.
 */
final class OnBoardAdapter implements HomePageSwitchView.PageSelectListener {

  private final HomePageFragment fragment;

  OnBoardAdapter(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(PageType page) {
    if (page == fragment.pageType || fragment.listView == null) {
      return;
    }
    fragment.pageType = page;
    fragment.clearData();
    fragment.listView.setAdapter(fragment.createListAdapter());
    fragment.forceReload();
  }
}
