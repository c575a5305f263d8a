package com.brarofen.p4.account.manager;

import android.content.Context;
import android.content.Intent;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.IBindListener;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.p4.PhoenixApplication;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * The store's one account manager: the account pages it opens and the checks of the signed-in
 * account all go through it.
 */
public final class AccountManager2
{
  static final String SOURCE = "phoenix";

  private static AccountManager2 instance;

  private final WDJAccountManager accountManager = new WDJAccountManager(SOURCE, "", null, null);

  private AccountManager2()
  {
    accountManager.addAccountListener(new BroadcastListener());
  }

  /** Tells the store's screens of a sign-in, registration or sign-out by broadcast. */
  private static final class BroadcastListener implements IAccountListener
  {
    @Override
    public void onLoginSuccess(AccountBean accountBean, LoginType loginType)
    {
      send(new Intent("pheonix.intent.action.LOGIN_SUCCESS")
          .putExtra("pheonix.intent.action.ACCOUNT_LOGIN_TYPE", loginType));
    }

    @Override
    public void onRegisterSuccess(AccountBean accountBean)
    {
      send(new Intent("pheonix.intent.action.REGISTER_SUCCESS"));
    }

    @Override
    public void onFailure(WandouResponse response)
    {
    }

    @Override
    public void onLogoutSuccess(boolean isAuto)
    {
      send(new Intent("pheonix.intent.action.LOGOUT_SUCCESS"));
    }

    private static void send(Intent intent)
    {
      PhoenixApplication.getAppContext().sendBroadcast(intent);
    }
  }

  public static synchronized AccountManager2 getInstance()
  {
    if (instance == null)
    {
      instance = new AccountManager2();
    }
    return instance;
  }

  public WDJAccountManager getAccountManager()
  {
    return accountManager;
  }

  /** The signed-in account's manager, which its requests and logout go through. */
  public WDJAccountManager getAccount()
  {
    return accountManager;
  }

  /** Binds a social platform to the signed-in account; the listener hears how it went. */
  public void bind(Platform platform, Context context, IBindListener listener, String source)
  {
    accountManager.bind(platform, context, listener, source);
  }

  /**
   * The sign-in with a third party that is under way, which hears of the result of its screen;
   * null when none is.
   */
  public SsoHandler getAuthorizer()
  {
    return accountManager.getSinaSsoHandler();
  }

  /**
   * Checks the signed-in account with the server; without one there is nothing to check.
   */
  public void verifyAccount()
  {
    if (AccountConfig.isLogin())
    {
      accountManager.verifyAccount(SOURCE);
    }
  }

  public void verifyAccountWithCallback(IAccountProcessListener listener)
  {
    accountManager.verifyAccount(SOURCE, listener);
  }

  /**
   * Fetches the signed-in account's profile again.
   */
  public void refresh()
  {
    verifyAccount();
  }
}
