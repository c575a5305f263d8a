package com.brarofen.p4.home;

import android.widget.ListView;

/**
 * Applies list events of the home pages to their lists.
 */
public final class HomeListHelper
{
  private HomeListHelper()
  {
  }

  /**
   * Scrolls the list to the target position; a list not made yet is left alone.
   */
  public static void handleScrollEvent(ListView listView, int target)
  {
    if (listView != null)
    {
      listView.setSelection(target);
    }
  }
}
