package com.brarofen.p4.fragment;

import com.brarofen.p4.view.ScrollDownLayout;

/**
 * Moves a page's header and action bar with its content: the layout's progress runs from expanded
 * (0) to collapsed (1), the header animation's fraction the other way.
 */
final class PageScrollCallback implements ScrollDownLayout.ScrollChangedListener {
  private final NetworkAsyncLoadPageFragment fragment;

  PageScrollCallback(NetworkAsyncLoadPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChanged(float progress) {
    fragment.updateHeaderAnimation(1f - progress);
  }
}
