/*
 * Circular action-bar image that tracks login state and opens account pages on click. While
 * attached to a window it listens for login, register, logout and profile-modify broadcasts
 * through a receiver holding the view weakly: the first three reload the avatar, logout restores
 * the default icon. Attaching also passes a callback to AccountConfig.getWDJAuth. A click sends
 * users without an auth token to registration or login, and others to their own account center.
 */
package com.brarofen.p4.account.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.activity.AccountCenterActivity;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.utils.LogUtil;
import com.brarofen.p4.view.CircleAsyncImageView;

import java.lang.ref.WeakReference;

public class AccountActionBarView extends CircleAsyncImageView
  implements View.OnClickListener
{
  private AccountChangeReceiver receiver;

  public AccountActionBarView(Context context)
  {
    super(context);
  }

  public AccountActionBarView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // The null check stops a second registration if attach repeats; onDetachedFromWindow clears
    // the field so the next attach registers again.
    if (this.receiver == null)
    {
      this.receiver = new AccountChangeReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("pheonix.intent.action.LOGIN_SUCCESS");
      filter.addAction("pheonix.intent.action.REGISTER_SUCCESS");
      filter.addAction("pheonix.intent.action.LOGOUT_SUCCESS");
      filter.addAction("account.intent.action.MODIFY_SUCCESS");
      getContext().registerReceiver(this.receiver, filter);
    }
    AccountConfig.getWDJAuth(new ActionBarAuthCallback(this));
  }

  @Override
  public void onClick(View view)
  {
    PhoenixApplication.getLogger();
    // TextUtils.isEmpty counts both null and "" as no token, i.e. logged out.
    if (TextUtils.isEmpty(AccountConfig.getWDJAuth()))
    {
      AccountParams params = new AccountParams("account_actionBar");
      // Users who have never logged out are sent to phone registration; those who have logged out
      // before go to the login page.
      if (!AccountConfig.isWDJAccountEverLogout())
        params.setPage(AccountParams.Page.TEL_REGISTER);
      else
        params.setPage(AccountParams.Page.LOG_IN);
      params.setShowGuide(false);
      params.setShowProfile(true);
      AccountUtil.openAccountPage(getContext(), params);
      return;
    }
    // A logged-in click opens the account center with the stored uid and nickname and the
    // action-bar entrance.
    AccountCenterActivity.launch(getContext(), AccountConfig.getWDJUid(), AccountConfig.getWDJNickName(), LogUtil.UserHomePageEntrance.ACTIONBAR, 3);
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Unregisters the receiver registered on attach; nulling the field lets a later attach
    // register a fresh one.
    if (this.receiver != null)
    {
      getContext().unregisterReceiver(this.receiver);
      this.receiver = null;
    }
    super.onDetachedFromWindow();
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    setOnClickListener(this);
  }

  private static class AccountChangeReceiver extends BroadcastReceiver
  {
    /**
     * A weak reference keeps the registered receiver from holding the view alive; once the view is
     * collected, broadcasts are ignored.
     */
    private WeakReference<AccountActionBarView> viewRef;

    public AccountChangeReceiver(AccountActionBarView view)
    {
      this.viewRef = new WeakReference(view);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      AccountActionBarView view = this.viewRef.get();
      // A null intent or an empty action is dropped before any comparison.
      if ((view == null) || (intent == null))
        return;
      String action = intent.getAction();
      if (TextUtils.isEmpty(action))
        return;
      if ((action.equals("pheonix.intent.action.LOGIN_SUCCESS")) || (action.equals("pheonix.intent.action.REGISTER_SUCCESS")) || (action.equals("account.intent.action.MODIFY_SUCCESS")))
      {
        // Login, register and modify all reload the avatar URL from AccountConfig, showing the
        // action-bar icon until it loads.
        view.loadImage(AccountConfig.getWDJAvatar(), R.drawable.ic_account_actionbar);
        PhoenixApplication.getLogger();
        ViewLogPackage.Element element = ViewLogPackage.Element.MENU_ITEM;
      }
      else if (action.equals("pheonix.intent.action.LOGOUT_SUCCESS"))
      {
        if (!AccountConfig.isWDJAccountEverLogout())
        {
          PhoenixApplication.getLogger();
          ViewLogPackage.Element element = ViewLogPackage.Element.MENU_ITEM;
        }
        else
        {
          PhoenixApplication.getLogger();
          ViewLogPackage.Element element = ViewLogPackage.Element.MENU_ITEM;
        }
        // Both logout branches end by replacing any remote avatar with the default icon.
        view.setImageResource(R.drawable.ic_account_actionbar);
      }
    }
  }
}
