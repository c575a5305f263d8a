package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/**
 * Told by AccountCore when the account signs in, registers, fails or signs out.
 */
public interface IAccountListener {

  /**
   * How a sign-in came about; sent as the extra of the login broadcast.
   */
  enum LoginType {
    LOGIN, REGISTER, SOCIAL_LOGIN
  }

  void onLoginSuccess(AccountBean accountBean, LoginType loginType);

  void onRegisterSuccess(AccountBean accountBean);

  void onFailure(WandouResponse response);

  void onLogoutSuccess(boolean isAuto);
}
