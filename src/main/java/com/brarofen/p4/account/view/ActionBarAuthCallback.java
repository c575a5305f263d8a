package com.brarofen.p4.account.view;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;

/**
 * Shows the signed-in user's avatar in the action bar, or the plain account icon when no one is
 * signed in.
 */
final class ActionBarAuthCallback implements AccountConfig.AuthCallback
{
  private final AccountActionBarView view;

  ActionBarAuthCallback(AccountActionBarView view)
  {
    this.view = view;
  }

  @Override
  public void onAuth(String auth)
  {
    if (TextUtils.isEmpty(auth))
    {
      view.setImageResource(R.drawable.ic_account_actionbar);
    }
    else
    {
      view.loadImage(AccountConfig.getWDJAvatar(), R.drawable.ic_account_actionbar);
    }
  }
}
