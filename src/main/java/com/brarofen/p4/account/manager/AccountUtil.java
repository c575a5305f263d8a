package com.brarofen.p4.account.manager;

import android.app.PendingIntent;
import android.content.Context;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants;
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

  /**
   * What the sources of the account flows that this app starts begin with, so that a flow can
   * tell its own registrations from others'.
   */
  public static String getSourcePrefix(Context context)
  {
    return AccountManager2.SOURCE + "_";
  }

  public static void openAccountPage(Context context, AccountParams params)
  {
    AccountHelper.showAccountActivity(context, AccountManager2.getInstance().getAccountManager(),
        params, PhoenixAccountActivity.class);
  }

  /**
   * Ends an account flow run outside the account screen (a register card or dialog): the step its
   * caller asked to follow, the params' pending intent, is started; a cancelled one is skipped.
   */
  public static void handleFinish(AccountParams params, AccountParamConstants.FinishType finishType,
      Context context)
  {
    if (params != null && params.getPendingIntent() != null)
    {
      try
      {
        params.getPendingIntent().send();
      }
      catch (PendingIntent.CanceledException e)
      {
        // the caller is gone: nothing follows
      }
    }
  }
}
