package com.brarofen.plugin.bridge.function;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The host's account (sign-in) services as plugins reach them.
 */
public interface AccountFunction extends BaseFunction {

  /**
   * What the plugin asks of the account screen; the host copies it into its own account params.
   */
  class AccountParams {

    public enum Type {
      PHOENIX, FIVE, SDK
    }

    public enum Page {
      LOG_IN, TEL_REGISTER
    }

    public String source;
    public String action;
    public int requestCode = -1;
    public int flag = -1;
    public String username;
    public String password;
    public String title;
    public String defaultTitle;
    public boolean showGuide;
    public boolean showProfile;
    public boolean showQQ;
    public boolean showSina;
    public boolean showRenren;
    public boolean showEmail;
    public boolean fullScreen;
    public PendingIntent pendingIntent;
    public Page page = Page.LOG_IN;
    public Type type = Type.PHOENIX;

    public AccountParams(String source) {
      this.source = source;
    }
  }

  /**
   * The outcome of an account check or sign-in.
   */
  interface IAccountProcessListener {
    void onSuccess(String uid);

    void onCancel();

    void onFailure(String message);
  }

  void showAccount(Context context, AccountParams params);

  void logout(Context context, String source);

  Intent buildStartAccountIntent(Context context, AccountParams params);

  Intent buildStartSettingIntent(Context context);

  void verifyAccount(IAccountProcessListener listener);

  void verifyAccount();

  void login(Activity activity, String params);

  String getWDJEmail();

  String getWDJAuth();

  String getWDJUid();

  String getWDJUserName();

  String getWDJNickName();
}
