package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;
import android.content.DialogInterface;

import com.brarofen.account.AccountParams;
import com.brarofen.p4.account.manager.AccountUtil;

/**
 * "Bind phone" of the bind tip: opens the account's phone page.
 */
final class BindTelephoneListener implements DialogInterface.OnClickListener {

  private final Context context;

  BindTelephoneListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    AccountParams params = new AccountParams("freetraffic", true);
    params.setPage(AccountParams.Page.TEL_REGISTER);
    AccountUtil.openAccountPage(context, params);
  }
}
