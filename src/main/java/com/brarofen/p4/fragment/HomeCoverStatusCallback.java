package com.brarofen.p4.fragment;

import com.brarofen.p4.view.HomePageCoverView;

/**
 * Once the cover has its height, the nirvana home list's spacer takes it.
 */
final class HomeCoverStatusCallback implements HomePageCoverView.CoverOffsetListener {

  private final NirvanaHomePageFragment fragment;

  HomeCoverStatusCallback(NirvanaHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onOffsetChanged(int offset) {
    if (fragment.listView != null) {
      fragment.listView.setHeaderHeight(offset);
    }
  }
}
