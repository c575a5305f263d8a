package com.brarofen.p4.account.manager;

import com.brarofen.p4.configs.Config;

/**
 * Remembers that the user registered an account from this app's own register cards.
 */
public final class AccountSyncHelper
{
  private static final String KEY_REGISTERED = "account_sync_registered";

  private AccountSyncHelper()
  {
  }

  public static void setRegistered(boolean registered)
  {
    Config.getPreferences().edit().putBoolean(KEY_REGISTERED, registered).apply();
  }
}
