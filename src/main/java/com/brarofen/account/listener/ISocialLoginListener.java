/*
 * Reports a social login result: the tk string, or the failure response.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.WandouResponse;

public interface ISocialLoginListener {

  public void onLoginSuccess(String tk);

  public void onLoginFailure(WandouResponse wandouResponse);
}
