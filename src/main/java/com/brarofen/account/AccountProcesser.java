package com.brarofen.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.LogHelper;
import com.brarofen.account.manage.WDJAccountManager;

import java.util.HashMap;

/**
 * The shared steps of a registration form: it keeps the typed username, logs each outcome
 * through the manager's ILog, and on success tells the manager's login listeners.
 */
public class AccountProcesser {

  private static final String REGISTER_LOG_TAG = "ui.account.register";

  private final Context context;
  private AccountParams accountParams;
  private Activity activity;
  private WDJAccountManager wdjAccountManager;
  private String username;
  private boolean autoLogin;

  public AccountProcesser(Context context) {
    this.context = context;
  }

  public void setParams(AccountParams accountParams, Activity activity) {
    this.accountParams = accountParams;
    this.activity = activity;
  }

  public void setWdjAccountManager(WDJAccountManager wdjAccountManager) {
    this.wdjAccountManager = wdjAccountManager;
  }

  public void updateStutas(String username, boolean autoLogin) {
    this.username = username;
    this.autoLogin = autoLogin;
  }

  private void sendLog(String status, String registerSource, String source, String message) {
    HashMap<String, String> extra = new HashMap<String, String>();
    extra.put("account_register_type", registerSource);
    extra.put("account_register_status", status);
    extra.put("account_register_src", source);
    extra.put("account_register_auto_login", String.valueOf(autoLogin));
    if (message != null) {
      extra.put("account_register_msg", message);
    }
    LogHelper.sendLog(wdjAccountManager, activity != null ? activity : context, REGISTER_LOG_TAG,
        extra);
  }

  private String getSource() {
    return accountParams == null ? "" : accountParams.getSource();
  }

  /**
   * Logs a form that failed its local check, with the typed username and the message shown.
   */
  public void sendErrMsgToMuce(String registerSource, String username, String source,
      String errMsg) {
    this.username = username;
    sendLog("invalid", registerSource, source, errMsg);
  }

  public void defaultRegisterCancelProcess() {
    sendLog("cancel", "TELEPHONE", getSource(), null);
  }

  public void defaultRegisterFailureProcess(WandouResponse response) {
    sendLog("failed", "TELEPHONE", getSource(),
        response == null ? null : response.getError() + ":" + response.getMsg());
  }

  /**
   * Logs the success; a toast tells the user when showToast is set, and the manager's login
   * listeners hear of it when notifyLogin is set.
   */
  public void defaultRegisterSuccessProcesser(Context context, boolean showToast,
      boolean notifyLogin) {
    sendLog("success", "TELEPHONE", getSource(), username);
    if (showToast && context != null) {
      Toast.makeText(context, R.string.account_sdk_register_success, Toast.LENGTH_SHORT).show();
    }
    if (notifyLogin && wdjAccountManager != null) {
      wdjAccountManager.notifyLoginResult(AccountParamConstants.FinishType.TEL_REGISTER);
    }
  }
}
