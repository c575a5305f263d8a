package com.brarofen.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarofen.account.dto.Role;
import com.brarofen.account.storage.AccountStorageType;
import com.brarofen.account.storage.FiveSystemAccountStorage;
import com.brarofen.account.storage.IAccountStorage;

import java.util.List;

/**
 * The signed-in account as this device keeps it: the auth token and the profile of the last
 * answer, in the "wdj_account" preferences. With the FIVE storage type the auth is also kept in the
 * system account store. Before initAccount every getter answers its empty value.
 */
public class AccountConfig {

  private static final String PREFERENCE_NAME = "wdj_account";
  private static final String CUSTOM_PREFIX = "custom_";

  private static final String WDJ_AUTH = "wdj_auth";
  private static final String WDJ_SECCODE = "wdj_seccode";
  private static final String WDJ_UID = "wdj_uid";
  private static final String WDJ_USERNAME = "wdj_username";
  private static final String WDJ_NICKNAME = "wdj_nickname";
  private static final String WDJ_AVATAR = "wdj_avatar";
  private static final String WDJ_EMAIL = "wdj_email";
  private static final String WDJ_TELEPHONE = "wdj_telephone";
  private static final String WDJ_EMAIL_VALIDATED = "wdj_email_validated";
  private static final String WDJ_TEL_VALIDATED = "wdj_tel_validated";
  private static final String WDJ_REGISTER_SOURCE = "wdj_register_source";
  private static final String WDJ_COMPLETED = "wdj_completed";
  private static final String WDJ_NEED_UPDATE_PASSWORD = "wdj_need_update_password";
  private static final String WDJ_TRUSTED = "wdj_trusted";
  private static final String WDJ_ROLES = "wdj_roles";
  private static final String WDJ_EVER_LOGOUT = "wdj_ever_logout";
  private static final String ACTIVE_SINA = "active_sina";
  private static final String ACTIVE_QQ = "active_qq";
  private static final String ACTIVE_RENREN = "active_renren";
  private static final String SINA_NICK = "sina_nick";
  private static final String QQ_NICK = "qq_nick";
  private static final String RENREN_NICK = "renren_nick";

  /**
   * Handed the auth token by getWDJAuth(AuthCallback).
   */
  public interface AuthCallback {
    void onAuth(String auth);
  }

  private static Context context;
  private static AccountStorageType storageType;
  private static IAccountStorage accountStorage;

  private AccountConfig() {}

  public static synchronized void initAccount(Context ctx, AccountStorageType type) {
    context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    storageType = type;
    accountStorage = type == AccountStorageType.FIVE ? new FiveSystemAccountStorage(context) : null;
  }

  public static Context getContext() {
    return context;
  }

  private static SharedPreferences preferences() {
    return context == null ? null
        : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }

  private static String getString(String key) {
    SharedPreferences preferences = preferences();
    return preferences == null ? "" : preferences.getString(key, "");
  }

  private static boolean getBoolean(String key) {
    SharedPreferences preferences = preferences();
    return preferences != null && preferences.getBoolean(key, false);
  }

  private static long getLong(String key) {
    SharedPreferences preferences = preferences();
    return preferences == null ? 0 : preferences.getLong(key, 0);
  }

  private static void putString(String key, String value) {
    SharedPreferences preferences = preferences();
    if (preferences != null) {
      preferences.edit().putString(key, value).apply();
    }
  }

  private static void putBoolean(String key, boolean value) {
    SharedPreferences preferences = preferences();
    if (preferences != null) {
      preferences.edit().putBoolean(key, value).apply();
    }
  }

  private static void putLong(String key, long value) {
    SharedPreferences preferences = preferences();
    if (preferences != null) {
      preferences.edit().putLong(key, value).apply();
    }
  }

  /**
   * Reads the preferences file once, so later reads on the UI thread find it loaded.
   */
  public static void preLoadPreferences() {
    SharedPreferences preferences = preferences();
    if (preferences != null) {
      preferences.getAll();
    }
  }

  public static void saveCustomData(String key, String value) {
    putString(CUSTOM_PREFIX + key, value);
  }

  /**
   * An account answer may be stored only once initAccount has given a place to store it.
   */
  public static boolean checkSaveStatus() {
    return context != null && storageType != null;
  }

  public static void replaceWDJAuth(String username, String auth) {
    putString(WDJ_AUTH, auth);
    if (accountStorage != null) {
      accountStorage.replaceAccount(username, auth);
    }
  }

  public static void setWDJAuth(String auth) {
    putString(WDJ_AUTH, auth);
    if (accountStorage != null) {
      accountStorage.updateDefaultAccountAuth(auth);
    }
  }

  public static String getWDJAuth() {
    return getString(WDJ_AUTH);
  }

  public static void getWDJAuth(AuthCallback callback) {
    callback.onAuth(getWDJAuth());
  }

  public static boolean isLogin() {
    return !TextUtils.isEmpty(getWDJAuth());
  }

  /**
   * Removes the auth token and the stored profile; custom data and the ever-logged-out flag stay.
   */
  public static void clearAccount() {
    SharedPreferences preferences = preferences();
    if (preferences != null) {
      boolean everLogout = preferences.getBoolean(WDJ_EVER_LOGOUT, false);
      SharedPreferences.Editor editor = preferences.edit();
      for (String key : preferences.getAll().keySet()) {
        if (!key.startsWith(CUSTOM_PREFIX)) {
          editor.remove(key);
        }
      }
      editor.putBoolean(WDJ_EVER_LOGOUT, everLogout).apply();
    }
    if (accountStorage != null) {
      accountStorage.deleteAllAccounts();
    }
  }

  public static String getWDJSeccode() {
    return getString(WDJ_SECCODE);
  }

  public static void setWDJSeccode(String seccode) {
    putString(WDJ_SECCODE, seccode);
  }

  public static String getWDJUid() {
    return getString(WDJ_UID);
  }

  public static void setWDJUid(String uid) {
    putString(WDJ_UID, uid);
  }

  public static String getWDJUserName() {
    return getString(WDJ_USERNAME);
  }

  public static void setWDJUserName(String username) {
    putString(WDJ_USERNAME, username);
  }

  public static String getWDJNickName() {
    return getString(WDJ_NICKNAME);
  }

  public static void setWDJNickName(String nick) {
    putString(WDJ_NICKNAME, nick);
  }

  public static String getWDJAvatar() {
    return getString(WDJ_AVATAR);
  }

  public static void setWDJAvatar(String avatar) {
    putString(WDJ_AVATAR, avatar);
  }

  public static String getWDJEmail() {
    return getString(WDJ_EMAIL);
  }

  public static void setWDJEmail(String email) {
    putString(WDJ_EMAIL, email);
  }

  public static String getWDJTelephone() {
    return getString(WDJ_TELEPHONE);
  }

  public static void setWDJTelephone(String telephone) {
    putString(WDJ_TELEPHONE, telephone);
  }

  /**
   * The name the account signs in with: the username, else the telephone, else the email.
   */
  public static String getWDJAccount() {
    if (!TextUtils.isEmpty(getWDJUserName())) {
      return getWDJUserName();
    }
    return !TextUtils.isEmpty(getWDJTelephone()) ? getWDJTelephone() : getWDJEmail();
  }

  public static boolean isWDJEmailValidated() {
    return getBoolean(WDJ_EMAIL_VALIDATED);
  }

  public static void setWDJEmailValidated(boolean validated) {
    putBoolean(WDJ_EMAIL_VALIDATED, validated);
  }

  public static boolean isWDJTelValidated() {
    return getBoolean(WDJ_TEL_VALIDATED);
  }

  public static void setWDJTelValidated(boolean validated) {
    putBoolean(WDJ_TEL_VALIDATED, validated);
  }

  public static String getWDJRegisterSource() {
    return getString(WDJ_REGISTER_SOURCE);
  }

  public static void setWDJRegisterSource(String registerSource) {
    putString(WDJ_REGISTER_SOURCE, registerSource);
  }

  public static boolean isWDJAccountCompleted() {
    return getBoolean(WDJ_COMPLETED);
  }

  public static void setWDJAccountCompleted(boolean completed) {
    putBoolean(WDJ_COMPLETED, completed);
  }

  public static void setWDJNeedUpdatePassword(boolean needUpdatePassword) {
    putBoolean(WDJ_NEED_UPDATE_PASSWORD, needUpdatePassword);
  }

  /**
   * A signed-in account must be modified when the service asked for a new password.
   */
  public static boolean isWDJAccountNeedModify() {
    return isLogin() && getBoolean(WDJ_NEED_UPDATE_PASSWORD);
  }

  public static boolean isWDJAccountTrusted() {
    return getBoolean(WDJ_TRUSTED);
  }

  public static void setWDJAccountTrusted(boolean trusted) {
    putBoolean(WDJ_TRUSTED, trusted);
  }

  /**
   * Kept as the comma-joined role names; null clears them.
   */
  public static void setWDJUserRole(List<Role> roles) {
    putString(WDJ_ROLES, roles == null ? "" : TextUtils.join(",", roles));
  }

  public static boolean userIsKindOfRole(Role role) {
    for (String name : TextUtils.split(getString(WDJ_ROLES), ",")) {
      if (role.name().equals(name)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isWDJAccountEverLogout() {
    return getBoolean(WDJ_EVER_LOGOUT);
  }

  public static void setWDJAccountEverLogout(boolean everLogout) {
    putBoolean(WDJ_EVER_LOGOUT, everLogout);
  }

  public static long getActiveSina() {
    return getLong(ACTIVE_SINA);
  }

  public static void setActiveSina(long bindTime) {
    putLong(ACTIVE_SINA, bindTime);
  }

  public static long getActiveQQ() {
    return getLong(ACTIVE_QQ);
  }

  public static void setActiveQQ(long bindTime) {
    putLong(ACTIVE_QQ, bindTime);
  }

  public static long getActiveRenren() {
    return getLong(ACTIVE_RENREN);
  }

  public static void setActiveRenren(long bindTime) {
    putLong(ACTIVE_RENREN, bindTime);
  }

  public static void setSinaNick(String nick) {
    putString(SINA_NICK, nick);
  }

  public static void setQQNick(String nick) {
    putString(QQ_NICK, nick);
  }

  public static void setRenrenNick(String nick) {
    putString(RENREN_NICK, nick);
  }
}
