package com.brarofen.p4.fragment;

import com.brarofen.p4.view.ExploreViewPagerContainer;

/**
 * Tracks how long an explore page is on screen: from its pager's coming on screen to its leaving.
 */
final class OnBoardListener implements ExploreViewPagerContainer.Listener {
  private final ExploreTabHostFragment fragment;

  OnBoardListener(ExploreTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAttached() {
    fragment.startTracking();
  }

  @Override
  public void onDetached() {
    fragment.endTracking();
  }
}
