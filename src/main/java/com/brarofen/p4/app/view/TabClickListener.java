package com.brarofen.p4.app.view;

import android.view.View;

/**
 * Tells the strip's listener which sub tab was clicked.
 */
final class TabClickListener implements View.OnClickListener
{
  private final VerticalSubTabStrip strip;
  private final VerticalSubTabStrip.SubTabItem item;

  TabClickListener(VerticalSubTabStrip strip, VerticalSubTabStrip.SubTabItem item)
  {
    this.strip = strip;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    if (strip.listener != null)
    {
      strip.listener.onTabSelected(view, item.getKey());
    }
  }
}
