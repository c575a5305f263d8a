/*
 * Callbacks for binding: start of work, success with the bound account, or failure.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

public interface IBindListener {
  public void onBinding();

  public void onBindSuccess(AccountBean accountBean);

  public void onBindFailure(WandouResponse wandouResponse);
}
