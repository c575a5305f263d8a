/*
 * Static helpers for the account module. They validate usernames, emails, phone numbers and
 * passwords into AccountErrorType codes, and read auth and captcha cookie values from HTTP
 * responses and clients. They also copy a server AccountBean into AccountConfig storage and read
 * device data such as SIM state, line number, device account emails and media file paths. Several
 * checks read profile fields back from AccountConfig, so their answers follow whatever the last
 * save wrote.
 */
package com.brarofen.account.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.MediaColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountErrorType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.RegisterSource;
import com.brarofen.account.dto.SocialBean;
import com.brarofen.base.utils.Phoenix2Util;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

public class AccountUtils {

  private static final String ROOT_DIR = "wandoujia";
  private static final String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
  /**
   * An optional "86" or "+86" prefix, then "1" followed by exactly 10 digits. "13800000000" and
   * "+8613800000000" match, while "12345" does not.
   */
  private static final String MOBILE_REGEX = "(\\+?86)?1[0-9]{10}";
  private static final String WDJ_AUTH = "wdj_auth";
  /**
   * Captures the cookie value up to the first semicolon. A header value that has no semicolon
   * after the value gives no match.
   */
  private static final String REGEX = WDJ_AUTH + "=([^;]*?);";
  private static final String PHOENIX_VERSION = "3.40.0";
  private static final String WDJ_SECCODE = "seccode_key";
  private static final String DEFAULT_AVATAR_END = "default=true";

  private AccountUtils() {}

  /**
   * Returns false if the package is not installed. Otherwise the version strings are compared
   * lexicographically, ignoring case, rather than numerically.
   */
  public static boolean isSupportSSO(Context context) {
    boolean version_isnew = false;
    try {
      String PACKAGE_NAME = Phoenix2Util.resolvePhoenix2PackageName(context);
      PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
      if ((info != null) && (info.versionName.compareToIgnoreCase(PHOENIX_VERSION) >= 0)) {
        version_isnew = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return version_isnew;
  }

  /**
   * Returns extDir, then the root folder, with a trailing separator, creating the directories if
   * needed. It returns null when extDir is empty or mkdirs fails.
   */
  public static String getExternalContentDirectory(String extDir) {
    String base = null;
    if (!TextUtils.isEmpty(extDir)) {
      String dataDirPath = extDir + File.separator + ROOT_DIR + File.separator;
      File exampleDir = new File(dataDirPath);
      if (exampleDir.exists()) {
        base = dataDirPath;
      } else {
        if (exampleDir.mkdirs()) {
          base = dataDirPath;
        }
      }
    }
    return base;
  }

  /**
   * The profile counts as complete only if the avatar and nickname are set, the nickname is not
   * the generated masked one, and the phone is validated.
   */
  public static boolean isAccountInfoCompleted() {
    return !TextUtils.isEmpty(AccountConfig.getWDJAvatar())
        && !TextUtils.isEmpty(AccountConfig.getWDJNickName()) && !isDefaultNick()
        && AccountConfig.isWDJTelValidated();
  }

  /**
   * Only phone-registered accounts can have a default nickname. It is built from the first 3
   * digits, then "****", then everything from index 7: "13812345678" becomes "138****5678".
   */
  public static boolean isDefaultNick() {
    String phoneNumber = null;
    if (RegisterSource.TELEPHONE.name().equals(AccountConfig.getWDJRegisterSource())) {
      String nick = AccountConfig.getWDJNickName();
      phoneNumber = AccountConfig.getWDJTelephone();
      if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 7) {
        String defaultNick = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        if (defaultNick.equals(nick)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns true only for a non-empty URL ending in DEFAULT_AVATAR_END. An empty avatar gives
   * false here, whereas the no-argument overload below treats an empty stored avatar as default.
   */
  public static boolean isDefaultAvatar(String avatar) {
    if (TextUtils.isEmpty(avatar)) {
      return false;
    }
    if (avatar.endsWith(DEFAULT_AVATAR_END)) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isDefaultAvatar() {
    return (TextUtils.isEmpty(AccountConfig.getWDJAvatar()))
        || (AccountConfig.getWDJAvatar().endsWith(DEFAULT_AVATAR_END));
  }

  /**
   * A null or empty source also counts as social, alongside QQ, RENREN and SINA.
   */
  public static boolean isSocialAccount(String sourceName) {
    return ((TextUtils.isEmpty(sourceName)) || (sourceName.equals(RegisterSource.QQ.name()))
        || (sourceName.equals(RegisterSource.RENREN.name())) || (sourceName
        .equals(RegisterSource.SINA.name())));
  }

  public static boolean isSocialAccount() {
    String sourceName = AccountConfig.getWDJRegisterSource();
    return isSocialAccount(sourceName);
  }

  public static boolean checkEmailOrPhone(String phoneOrEmail) {
    if (TextUtils.isEmpty(phoneOrEmail)) {
      return false;
    }
    boolean isPhone = phoneOrEmail.matches(MOBILE_REGEX);
    boolean isEmail = phoneOrEmail.matches(EMAIL_REGEX);
    return isPhone || isEmail;
  }

  public static boolean isEmail(String mail) {
    return !(checkEmail(mail) != AccountErrorType.OK);
  }

  public static boolean isTelephone(String tel) {
    if (checkTelephone(tel) != AccountErrorType.OK) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * The pattern accepts the empty string, so "" returns true. A null argument throws.
   */
  public static boolean isNum(String str) {
    Pattern pattern = Pattern.compile("[0-9]*");
    return pattern.matcher(str).matches();
  }

  /**
   * The nickname must not be null. After trimming, it must be 11 characters long, like
   * "138****5678".
   */
  public static boolean isTelNickname(String nick) {
    nick = nick.trim();
    if (nick.length() != 11) {
      return false;
    }
    // digits 4-7 must be masked with '*', all others must be digits
    for (int i = 0; i < nick.length(); i++) {
      if ((i >= 3) && (i <= 6)) {
        if (nick.charAt(i) != '*') {
          return false;
        }
      } else {
        if (!Character.isDigit(nick.charAt(i))) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Checks run in order and return the first failure. Format is checked before length, so a
   * 60-character invalid name reports USERNAME_INVALID. A password must be 8 to 50 characters and
   * not all digits: "12345678" gives PASSWORD_INVALID.
   */
  public static AccountErrorType checkAccountUsernameAndPassword(String mail, String password) {
    if (TextUtils.isEmpty(mail)) {
      return AccountErrorType.USERNAME_EMPTY;
    } else if (!checkEmailOrPhone(mail)) {
      return AccountErrorType.USERNAME_INVALID;
    } else if (mail.length() > 50) {
      return AccountErrorType.USERNAME_TOO_LONG;
    }

    if (TextUtils.isEmpty(password)) {
      return AccountErrorType.PASSWORD_EMPTY;
    } else if (password.length() < 8) {
      return AccountErrorType.PASSWORD_TOO_SHORT;
    } else if (password.length() > 50) {
      return AccountErrorType.PASSWORD_TOO_LONG;
    } else if (isNum(password)) {
      return AccountErrorType.PASSWORD_INVALID;
    }
    return AccountErrorType.OK;
  }

  public static AccountErrorType checkEmail(String mail) {
    if (TextUtils.isEmpty(mail)) {
      return AccountErrorType.EMAIL_EMPTY;
    }

    if (!mail.matches(EMAIL_REGEX)) {
      return AccountErrorType.EMAIL_INVALID;
    }

    return AccountErrorType.OK;
  }

  public static AccountErrorType checkTelephone(String tel) {
    if (TextUtils.isEmpty(tel)) {
      return AccountErrorType.TEL_EMPTY;
    } else if (!tel.matches(MOBILE_REGEX)) {
      return AccountErrorType.TEL_INVALID;
    }
    return AccountErrorType.OK;
  }

  /**
   * Same password rules and order as the combined check above.
   */
  public static AccountErrorType checkAccountPassword(String password) {
    if (TextUtils.isEmpty(password)) {
      return AccountErrorType.PASSWORD_EMPTY;
    } else if (password.length() < 8) {
      return AccountErrorType.PASSWORD_TOO_SHORT;
    } else if (password.length() > 50) {
      return AccountErrorType.PASSWORD_TOO_LONG;
    } else if (isNum(password)) {
      return AccountErrorType.PASSWORD_INVALID;
    }
    return AccountErrorType.OK;
  }

  /**
   * Returns the value from the first Set-Cookie header that starts with the auth cookie name and
   * matches REGEX, or "" when none does.
   */
  public static String getWDJAuthFromResponse(HttpResponse response) {
    Header[] headers = response.getHeaders("Set-Cookie");
    if (headers != null) {
      for (Header header : headers) {
        if (header.getValue().startsWith(WDJ_AUTH)) {
          Pattern r = Pattern.compile(REGEX);
          Matcher m = r.matcher(header.getValue());
          if (m.find()) {
            return m.group(1);
          }
        }
      }
    }
    return "";
  }

  public static String getSeccodeKeyFromResponse(HttpResponse response) {
    Header[] headers = response.getHeaders("Set-Cookie");
    if (headers != null) {
      for (Header header : headers) {
        String seccode = header.getValue();
        if (seccode.startsWith(WDJ_SECCODE)) {
          // skip the "seccode_key=" prefix
          return seccode.substring(12, seccode.indexOf(';') < 0 ? seccode.length() : seccode.indexOf(';'));
        }
      }
    }
    return "";
  }

  /**
   * Does nothing unless saving is allowed. The auth token is stored under the username only when
   * both the bean and the token are present.
   */
  public static void saveAccount(AccountBean accountBean, String wdj_auth) {
    if (AccountConfig.checkSaveStatus()) {
      saveAccountBasicInfo(accountBean);
      if ((accountBean != null) && !TextUtils.isEmpty(wdj_auth)) {
        AccountConfig.replaceWDJAuth(accountBean.getUsername(), wdj_auth);
      }
    }
  }

  /**
   * Unlike saveAccount, this skips the save-status check and leaves the stored auth token
   * untouched.
   */
  public static void updateAccount(AccountBean accountBean) {
    saveAccountBasicInfo(accountBean);
  }

  /**
   * Needs a context in AccountConfig. A null avatar keeps the stored one, while the other fields
   * are overwritten even with null values. Social bindings are replaced only when the bean carries
   * a non-null set.
   */
  private static void saveAccountBasicInfo(AccountBean accountBean) {
    Context context = AccountConfig.getContext();
    if (context != null && accountBean != null) {
      if (accountBean.getSocials() != null) {
        saveSocialInfo(accountBean.getSocials());
      }
      AccountConfig.setWDJUid(String.valueOf(accountBean.getUid()));
      if (accountBean.getAvatar() != null) {
        AccountConfig.setWDJAvatar(accountBean.getAvatar());
      }
      AccountConfig.setWDJNickName(accountBean.getNick());
      AccountConfig.setWDJUserName(accountBean.getUsername());
      AccountConfig.setWDJEmail(accountBean.getEmail());
      AccountConfig.setWDJTelephone(accountBean.getTelephone());
      AccountConfig.setWDJEmailValidated(accountBean.isEmailValidated());
      AccountConfig.setWDJTelValidated(accountBean.isTelephoneValidated());
      AccountConfig.setWDJRegisterSource(accountBean.getRegisterSource().name());
      AccountConfig.setWDJAccountCompleted(accountBean.isComplete());
      AccountConfig.setWDJNeedUpdatePassword(accountBean.isNeedUpdatePassword());
      AccountConfig.setWDJAccountTrusted(accountBean.isTrusted());
      AccountConfig.setWDJUserRole(accountBean.getRoles());
    }
  }

  /**
   * All three bind times are reset to 0 first, so a platform missing from the set reads as
   * unbound. Nicknames of missing platforms are left as they were. If a platform appears twice,
   * the later entry wins.
   */
  public static void saveSocialInfo(Set<SocialBean> socials) {
    AccountConfig.setActiveSina(0);
    AccountConfig.setActiveQQ(0);
    AccountConfig.setActiveRenren(0);
    for (SocialBean social : socials) {
      if (social.getPlatform().equals(Platform.SINA)) {
        AccountConfig.setActiveSina(social.getBindTime().getTime());
        AccountConfig.setSinaNick(social.getNick());
      } else if (social.getPlatform().equals(Platform.QQ)) {
        AccountConfig.setActiveQQ(social.getBindTime().getTime());
        AccountConfig.setQQNick(social.getNick());
      } else if (social.getPlatform().equals(Platform.RENREN)) {
        AccountConfig.setActiveRenren(social.getBindTime().getTime());
        AccountConfig.setRenrenNick(social.getNick());
      }
    }
  }

  /**
   * Reads the DATA column of the first row. It returns "" when the query gives no cursor or no
   * rows, and the cursor is always closed in the finally block.
   */
  public static String getFilePathFromContentUri(Uri selectedVideoUri, ContentResolver contentResolver) {
    String filePath;
    String[] filePathColumn = {MediaColumns.DATA};

    Cursor cursor = contentResolver.query(selectedVideoUri, filePathColumn, null, null, null);
    if (cursor != null) {
      try {
        // If the cursor is empty, moveToFirst fails and an empty string is returned.
        if (cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
          filePath = cursor.getString(columnIndex);
        } else {
          filePath = "";
        }
      } finally {
        cursor.close();
      }
    } else {
      filePath = "";
    }
    return filePath;
  }
  
  /**
   * A null context gives null, and an empty line number is returned as is. A formatted number
   * longer than 11 characters keeps only its last 11. A result that still fails the mobile pattern
   * becomes "".
   */
  public static String getPhoneNumber(Context context) {
    if (context == null) {
      return null;
    }
    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String tel = phoneMgr.getLine1Number();
    if (TextUtils.isEmpty(tel))
      return tel;
    tel = PhoneNumberUtil.formatPhoneNumber(tel.trim());
    if (tel.length() > 11)
      tel = tel.substring(tel.length() - 11, tel.length());
    if (!isTelephone(tel)) {
      tel = "";
    }

    return tel;
  }

  /**
   * Only the ABSENT and UNKNOWN states count as no SIM. Every other state, such as a locked SIM,
   * returns true.
   */
  public static boolean isExistSIMCard(Context context) {
    if (context == null) {
      return false;
    }
    boolean existSIMCard = true;
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
      existSIMCard = false;
    } else if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
      existSIMCard = false;
    }
    return existSIMCard;
  }

  /**
   * Returns the first device account whose name is a valid email address, or null if none is.
   */
  @TargetApi(Build.VERSION_CODES.FROYO)
  public static String getEmail(Context context) {
    Account[] accounts = AccountManager.get(context).getAccounts();
    String email = null;
    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    for (Account account : accounts) {
      if (emailPattern.matcher(account.name).matches()) {
        email = account.name;
        break;
      }
    }
    return email;
  }

  /**
   * Cookie names are compared ignoring case, and the first match wins. It returns "" when nothing
   * matches.
   */
  public static String getCookieFromHttpClient(AbstractHttpClient httpClient, String cookieName) {
    List<Cookie> cookies = httpClient.getCookieStore().getCookies();
    for (Cookie cookie : cookies) {
      if (cookie.getName().equalsIgnoreCase(cookieName)) {
        return cookie.getValue();
      }
    }
    return "";
  }

  public static boolean isExistPhoenix(Context context) {
    try {
      String pkgName = Phoenix2Util.resolvePhoenix2PackageName(context);
      if (context.getPackageManager().getPackageInfo(pkgName, 0) != null) {
        return true;
      }
    } catch (PackageManager.NameNotFoundException e) {
    }
    return false;
  }

  /**
   * An empty key leaves the client untouched. When the client has no store, a new one is created
   * and given a domain, which the existing-store branch does not set. The store is assigned back
   * to the client at the end, so a newly created store gets attached.
   */
  public static void setSeccodeKey(DefaultHttpClient httpClient, String seccode_key) {
    if (TextUtils.isEmpty(seccode_key))
      return;
    CookieStore cookie = httpClient.getCookieStore();
    if (cookie != null) {
      BasicClientCookie seccodeCookie = new BasicClientCookie(WDJ_SECCODE, seccode_key);
      seccodeCookie.setPath("cookie");
      cookie.addCookie(seccodeCookie);
    } else {
      cookie = new BasicCookieStore();
      BasicClientCookie seccodeCookie = new BasicClientCookie(WDJ_SECCODE, seccode_key);
      seccodeCookie.setPath("cookie");
      seccodeCookie.setDomain(".service.example");
      cookie.addCookie(seccodeCookie);
    }
    httpClient.setCookieStore(cookie);
  }
}
