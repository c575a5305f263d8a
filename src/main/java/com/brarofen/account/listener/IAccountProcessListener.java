/*
 * Callback contract for account operations such as login, registration and profile fetches:
 * success with an account, cancellation, or failure with a server response.
 */
package com.brarofen.account.listener;

import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;

/**
 * 处理Account接口的监听类
 */
public interface IAccountProcessListener {

  /**
   * 操作成功
   * 
   * @param accountBean
   */
  @Deprecated
  public void onSuccess(AccountBean accountBean);

  public void onSuccess(AccountBean accountBean, String type);

  /**
   * 取消
   */
  public void onCancel();

  /**
   * 操作失败
   * 
   * @param wandouResponse
   */
  public void onFailure(WandouResponse wandouResponse);
}
