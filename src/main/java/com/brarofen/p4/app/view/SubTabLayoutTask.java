package com.brarofen.p4.app.view;

import com.ixvilin.R;

/**
 * Lays out the sub tabs once the strip's width is known: spread evenly when they all fit, else
 * with a fixed padding, the strip then scrolling.
 */
final class SubTabLayoutTask implements Runnable
{
  private final VerticalSubTabStrip strip;

  SubTabLayoutTask(VerticalSubTabStrip strip)
  {
    this.strip = strip;
  }

  @Override
  public void run()
  {
    if (strip.tabs == null)
    {
      return;
    }
    int tabsWidth = strip.tabs.size()
        * strip.getResources().getDimensionPixelOffset(R.dimen.sub_tab_width);
    VerticalSubTabStrip.updateTabPadding(strip, tabsWidth <= strip.getMeasuredWidth() ? 2 : 1);
  }
}
