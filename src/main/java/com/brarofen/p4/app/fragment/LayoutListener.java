package com.brarofen.p4.app.fragment;

import android.view.ViewTreeObserver;

/**
 * Where lists give no scroll events, keeps a category page's header placed after each layout.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final CategoryAppListFragment fragment;

  LayoutListener(CategoryAppListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout()
  {
    CategoryAppListFragment.updateHeaderScroll(fragment, fragment.subListOffset);
  }
}
