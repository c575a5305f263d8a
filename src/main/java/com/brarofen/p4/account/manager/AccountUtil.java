package com.brarofen.p4.account.manager;

import android.content.Context;

import com.brarofen.account.AccountParams;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;

/**
 * Opens the store's account pages (sign in, register) on the page the parameters name.
 */
public final class AccountUtil
{
  private AccountUtil()
  {
  }

  public static void openAccountPage(Context context, AccountParams params)
  {
    AccountHelper.showAccountActivity(context, AccountManager2.getInstance().getAccountManager(),
        params, PhoenixAccountActivity.class);
  }
}
