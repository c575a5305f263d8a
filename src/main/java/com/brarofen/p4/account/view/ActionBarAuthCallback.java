package com.brarofen.p4.account.view;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;

import java.lang.ref.WeakReference;

/**
 * Shows the signed-in account's avatar in the action bar button, or the default icon when there is
 * no auth token. Holds the view weakly, like the button's receiver.
 */
final class ActionBarAuthCallback implements AccountConfig.AuthCallback {

  private final WeakReference<AccountActionBarView> viewRef;

  ActionBarAuthCallback(AccountActionBarView view) {
    this.viewRef = new WeakReference<AccountActionBarView>(view);
  }

  @Override
  public void onAuth(String auth) {
    AccountActionBarView view = viewRef.get();
    if (view == null) {
      return;
    }
    if (TextUtils.isEmpty(auth)) {
      view.setImageResource(R.drawable.ic_account_actionbar);
    } else {
      view.loadImage(AccountConfig.getWDJAvatar(), R.drawable.ic_account_actionbar);
    }
  }
}
