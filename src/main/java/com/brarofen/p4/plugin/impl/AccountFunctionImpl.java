/*
 * Implements the plugin-side account bridge by forwarding each call to the host's account code.
 * Parameters from the plugin arrive as the bridge's own AccountParams. convertAccountParams copies
 * them into the account library's AccountParams before a page is opened or an intent is built.
 * User details are read straight from AccountConfig, and verification goes through the
 * AccountManager2 singleton.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.payment.plugin.adapter.PaySdkPluginTransferActivity;
import com.brarofen.p4.settings.SettingActivityHelper;
import com.brarofen.plugin.bridge.function.AccountFunction;

public class AccountFunctionImpl implements AccountFunction {

  /**
   * Copies every field across one by one; source is given to the constructor and then set again.
   * Page and type are mapped by enum constant name, so both must be non-null and have a same-named
   * constant in the library enums, or valueOf throws.
   */
  private static com.brarofen.account.AccountParams convertAccountParams(
      AccountParams p) {
    com.brarofen.account.AccountParams rst = new com.brarofen.account.AccountParams(p.source);
    rst.setAction(p.action);
    rst.setSource(p.source);
    rst.setRequestCode(p.requestCode);
    rst.setUsername(p.username);
    rst.setPassword(p.password);
    rst.setTitle(p.title);
    rst.setShowGuide(p.showGuide);
    rst.setShowProfile(p.showProfile);
    rst.setShowQQ(p.showQQ);
    rst.setShowSina(p.showSina);
    rst.setShowRenren(p.showRenren);
    rst.setShowEmail(p.showEmail);
    rst.setFullScreen(p.fullScreen);
    // Only the text "false", in any case, turns the default title off: "FALSE" gives false, while
    // null or "no" gives true.
    rst.setDefaultTitle(!"false".equalsIgnoreCase(p.defaultTitle));
    rst.setPendingIntent(p.pendingIntent);
    rst.setFlag(p.flag);
    rst.setPage(com.brarofen.account.AccountParams.Page.valueOf(p.page.name()));
    rst.setType(com.brarofen.account.AccountParams.Type.valueOf(p.type.name()));
    return rst;
  }

  @Override
  public void showAccount(Context context, AccountParams params) {
    AccountUtil.openAccountPage(context, convertAccountParams(params));
  }

  @Override
  public void logout(Context context, String source) {
    // Each logout builds a new WDJAccountManager with a fixed label and the caller's source.
    AccountHelper.logout(
        new WDJAccountManager("pay-sdk-normal-logout", source, null, new PaySdkPluginTransferActivity.LogSender()),
        context);
  }

  @Override
  public Intent buildStartAccountIntent(Context context, AccountParams params) {
    Intent rst = new Intent(context, PhoenixAccountActivity.class);
    // The intent carries the converted params and the shared account manager's storage key under
    // two fixed extra keys.
    rst.putExtra("account.intent.extra.ACCOUNT_PARAMS",
        convertAccountParams(params));
    rst.putExtra("account.intent.extra.ACCOUNT_MANAGER_KEY", AccountManager2.getInstance()
        .getAccountManager().getStorageKey());
    return rst;
  }

  @Override
  public void verifyAccount(IAccountProcessListener listener) {
    // The adapter gets this bridge object as well as the plugin's listener.
    AccountManager2.getInstance().verifyAccountWithCallback(new AccountProcessListenerAdapter(this, listener));
  }

  @Override
  public String getWDJEmail() {
    return AccountConfig.getWDJEmail();
  }

  @Override
  public String getWDJAuth() {
    return AccountConfig.getWDJAuth();
  }

  @Override
  public Intent buildStartSettingIntent(Context context) {
    return SettingActivityHelper.createIntent(context,
        SettingActivityHelper.SettingActivityLabel.CLOUD_BACKUP);
  }

  @Override
  public String getWDJUid() {
    return AccountConfig.getWDJUid();
  }

  @Override
  public String getWDJUserName() {
    return AccountConfig.getWDJUserName();
  }

  @Override
  public String getWDJNickName() {
    return AccountConfig.getWDJNickName();
  }

  @Override
  public void verifyAccount() {
    AccountManager2.getInstance().verifyAccount();
  }

  @Override
  public void login(Activity activity, String params) {
    PaySdkPluginTransferActivity.login(activity, params);
  }

}
