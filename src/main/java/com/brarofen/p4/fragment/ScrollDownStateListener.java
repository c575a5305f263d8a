package com.brarofen.p4.fragment;

import com.brarofen.p4.view.ScrollDownLayout;

/**
 * Fades the my-things header out as it scrolls away.
 */
final class ScrollDownStateListener implements ScrollDownLayout.ScrollChangedListener
{
  private final MyThingsTabHostFragment fragment;

  ScrollDownStateListener(MyThingsTabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onScrollChanged(float progress)
  {
    fragment.headerLayout.setAlpha(progress);
  }
}
