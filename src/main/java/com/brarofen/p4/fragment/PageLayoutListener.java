package com.brarofen.p4.fragment;

import android.view.ViewTreeObserver;

/**
 * Sets a page's scroll range from its header's height each time that height changes.
 */
final class PageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final NetworkAsyncLoadPageFragment fragment;
  private int headerHeight;

  PageLayoutListener(NetworkAsyncLoadPageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    int height = fragment.headerContainer.getHeight();
    if (height > 0 && height != headerHeight) {
      headerHeight = height;
      fragment.scrollContent(height);
    }
  }
}
