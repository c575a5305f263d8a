package com.brarofen.p4.fragment;

import android.view.ViewTreeObserver;

/**
 * Lets the my-things page scroll its header away by the header's laid-out height.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final MyThingsTabHostFragment fragment;

  HeaderLayoutListener(MyThingsTabHostFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout()
  {
    if (fragment.scrollContainer != null
        && fragment.scrollContainer.getMaxScrollOffset() != fragment.headerLayout.getHeight())
    {
      fragment.scrollContainer.setMaxScrollOffset(fragment.headerLayout.getHeight());
    }
  }
}
