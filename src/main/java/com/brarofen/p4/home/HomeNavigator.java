package com.brarofen.p4.home;

import android.widget.ListView;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.Role;

/**
 * Which home page opens: the subscriptions for a signed-in subscriber, else the start page.
 */
public final class HomeNavigator
{
  private HomeNavigator()
  {
  }

  /**
   * A community event brings a list back to its top, where the changed cards are.
   */
  public static void handleEvent(ListView listView)
  {
    if (listView != null)
    {
      listView.setSelection(0);
    }
  }

  public static PageType getDefaultPageType()
  {
    return AccountConfig.isLogin() && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER)
        ? PageType.Subscribe : PageType.Start;
  }
}
