package com.brarofen.account.listener;

import com.brarofen.account.constants.AccountParamConstants;

/**
 * Invoked when login/register/bind authentication succeed
 */
public interface OnLoginListener {

  /**
   * Log in finish callback
   * 
   * @param finishType
   */
  public void onLoginFinished(AccountParamConstants.FinishType finishType);
}
