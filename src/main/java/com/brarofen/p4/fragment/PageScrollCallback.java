package com.brarofen.p4.fragment;

import com.brarofen.p4.view.ScrollDownLayout;

/**
 * Moves a page's header and action bar with its content: the layout's progress, from collapsed (0)
 * to expanded (1), is the header animation's fraction.
 */
final class PageScrollCallback implements ScrollDownLayout.ScrollChangedListener {
  private final NetworkAsyncLoadPageFragment fragment;

  PageScrollCallback(NetworkAsyncLoadPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChanged(float progress) {
    fragment.updateHeaderAnimation(progress);
  }
}
