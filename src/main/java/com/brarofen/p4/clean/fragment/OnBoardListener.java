package com.brarofen.p4.clean.fragment;

import com.brarofen.p4.view.ScrollDownLayout;

/** Shows the header's detail when the list is scrolled up over it, the history when down. */
final class OnBoardListener implements ScrollDownLayout.ScrollChangedListener {

  private final CleanHomeFragment fragment;

  OnBoardListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChanged(float progress) {
    if (!fragment.isAdded()) {
      return;
    }
    if (progress <= 0.0F && !fragment.showingDetail) {
      fragment.updateHeader(true);
    } else if (progress >= 1.0F && fragment.showingDetail) {
      fragment.updateHeader(false);
    }
  }
}
