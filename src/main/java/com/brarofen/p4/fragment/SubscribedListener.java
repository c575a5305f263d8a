package com.brarofen.p4.fragment;

import com.brarofen.p4.view.HomePageCoverView;

/**
 * Once the cover has its height, the list's spacer takes it, so the first card starts below the
 * cover.
 */
final class SubscribedListener implements HomePageCoverView.CoverOffsetListener {

  private final HomePageFragment fragment;

  SubscribedListener(HomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOffsetChanged(int offset) {
    if (fragment.listView != null) {
      fragment.listView.setHeaderHeight(offset);
    }
  }
}
