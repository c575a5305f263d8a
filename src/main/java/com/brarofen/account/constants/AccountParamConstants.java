package com.brarofen.account.constants;

/**
 * Key names and limits shared by the account requests and the stored account fields.
 */
public class AccountParamConstants {

  public enum FragmentType {
    LOGIN,
    REGISTER,
    FORGET_PASSWORD,
    USER_LEGAL
  }

  /**
   * 账号登录完成之后，账号的登录应用是通过哪一种方法来实现的
   */
  public enum FinishType {
    /**
     * Records how the account session was reached when the account flow finishes; CANCEL means the
     * user left without signing in.
     */
    AUTO_LOGIN,
    LOGIN,
    TEL_REGISTER,
    EMAIL_REGISTER,
    QQ_LOGIN,
    SINA_LOGIN,
    RENREN_LOGIN,
    CANCEL
  }

  public static final String TOKEN = "token";
  public static final String EMAIL = "email";
  public static final String TELEPHONE = "telephone";

  public static final String CODE = "code";
  public static final String USERNAME = "username";
  public static final String PASSWORD = "password";
  public static final String ORIGIN_PASSWORD = "origin_password";
  public static final String METHOD = "method";
  public static final String NEW_PASSWORD = "new_password";
  public static final String ACCOUNT = "account";
  public static final String NICK = "nick";
  public static final String PASSCODE = "passcode";
  public static final String SOURCE = "source";
  public static final String SECCODE = "seccode";
  public static final String VALUE = "value";
  public static final String CHANNEL = "channel";
  public static final String ONE_KEY_REGISTER = "oneKeyRegister";

  public static final String FIELD = "field";
  public static final String TYPE = "type";
  /**
   * This is the HTTP header name, so its capital C is kept.
   */
  public static final String COOKIE = "Cookie";
  public static final String UNREADY = "unready";

  public static final String WDJ_TEL_TYPE = "tel";
  public static final String WDJ_EMAIL_TYPE = "email";
  public static final String WDJ_AUHT_PARAM =  "wdj_auth";

  public static final String INTENT_ACCOUNT_CUSTOM_PARAMS = "intent.account.custom.params";

  public static final String OLD_PASSWORD = "old_password";

  public static final String WDJ_SMS_NUM =  "106";
  public static final String WDJ_AUTH = "WDJ_AUTH";
  public static final String WDJ_AUTH_TOKEN = "wandoujia_auth_token";
  public static final String WDJ_DOMAIN = ".brarofen.com";


  /**
   * Length bounds that a value must fall within, inclusive of both ends.
   */
  public static final int MIN_LENGTH = 8;
  public static final int MAX_LENGTH = 50;


  /**
   * Account type string; changing it makes accounts stored under the old type unreachable.
   */
  public static final String ACCOUNT_TYPE = "com.jupiter";

  public static final String WDJ_ACCOUNT_USERNAME = "WDJ_ACCOUNT_USERNAME";
  public static final String WDJ_ACCOUNT_EMAIL = "WDJ_ACCOUNT_EMAIL";
  public static final String WDJ_ACCOUNT_AVATAR = "WDJ_ACCOUNT_AVATAR";
  public static final String WDJ_ACCOUNT_TELEPHONE = "WDJ_ACCOUNT_TELEPHONE";
  public static final String WDJ_ACCOUNT_UID = "WDJ_ACCOUNT_UID";
  public static final String WDJ_ACCOUNT_NICKNAME = "WDJ_ACCOUNT_NICKNAME";
  public static final String WDJ_ACCOUNT_COMPLETED = "WDJ_ACCOUNT_COMPLETED";
  public static final String WDJ_ACCOUNT_EMAIL_VALIDATED = "WDJ_ACCOUNT_EMAIL_VALIDATED";
  public static final String WDJ_ACCOUNT_TELEPHONE_VALIDATED = "WDJ_ACCOUNT_TELEPHONE_VALIDATED";

  public static final String WDJ_ACCOUNT_GET_ACCOUNT = "WDJ_ACCOUNT_GET_ACCOUNT";
  public static final String WDJ_ACCOUNT_LOGOUT_ACCOUNT = "WDJ_ACCOUNT_LOGOUT_ACCOUNT";
  public static final String WDJ_ACCOUNT_SAVE_ACCOUNT = "WDJ_ACCOUNT_SAVE_ACCOUNT";

  public static final String WDJ_ACCOUNT_REGISTER_SOURCE = "WDJ_ACCOUNT_REGISTER_SOURCE";
  public static final String WDJ_ACCOUNT_OPERATION = "WDJ_ACCOUNT_OPERATION";

}
