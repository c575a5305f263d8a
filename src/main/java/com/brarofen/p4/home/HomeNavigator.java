package com.brarofen.p4.home;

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

  public static PageType getDefaultPageType()
  {
    return AccountConfig.isLogin() && AccountConfig.userIsKindOfRole(Role.ROLE_SUBSCRIBER)
        ? PageType.Subscribe : PageType.Start;
  }
}
