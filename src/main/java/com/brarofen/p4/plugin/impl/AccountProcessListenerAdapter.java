package com.brarofen.p4.plugin.impl;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.plugin.bridge.function.AccountFunction;

/**
 * Hands the account manager's outcome of a check on to the plugin's listener.
 */
final class AccountProcessListenerAdapter implements IAccountProcessListener {

  private final AccountFunction.IAccountProcessListener listener;

  AccountProcessListenerAdapter(AccountFunctionImpl function,
      AccountFunction.IAccountProcessListener listener) {
    this.listener = listener;
  }

  @Override
  public void onSuccess(AccountBean accountBean) {
    onSuccess(accountBean, null);
  }

  @Override
  public void onSuccess(AccountBean accountBean, String type) {
    listener.onSuccess(accountBean == null ? null : String.valueOf(accountBean.getUid()));
  }

  @Override
  public void onCancel() {
    listener.onCancel();
  }

  @Override
  public void onFailure(WandouResponse wandouResponse) {
    listener.onFailure(wandouResponse == null ? null : wandouResponse.getMsg());
  }
}
