/*
 * Holds endpoint addresses for the account service's v4 API, plus a few older v1 and web OAuth
 * pages. It also holds format templates that callers fill in with String.format or by appending a
 * value, and settings for social sign-in. All members are static constants.
 */
package com.brarofen.account.constants;

public class V4ApiConstants {

  /**
   * The private constructor stops anyone from creating an instance, so the class only holds
   * constants.
   */
  private V4ApiConstants() {}

  // ----------------URL--------------------------

  public static final String MOBILE_HOME_PAGE = "http://m.brarofen.com";
  /**
   * The base for the forget-password and terms pages below, which are built by joining strings
   * when the class is initialized.
   */
  public static final String HOME_PAGE = "http://www.brarofen.com";

  /**
   * These two endpoints hand out a key for SMS registration and then report its progress.
   */
  public static final String ACCOUNT_SMS_KEY = "https://account.brarofen.com/v4/api/register/sms/key";
  public static final String ACCOUNT_SMS_PROGRESS = "https://account.brarofen.com/v4/api/register/sms/progress";

  /**
   * Two separate password-change endpoints: one under the profile path, one under the security
   * path.
   */
  public static final String CHANGE_PASSWORD_ACCOUNT_URL = "https://account.brarofen.com/v4/api/profile/password";
  public static final String SECURITY_CHANGE_PASSWORD_ACCOUNT_URL = "https://account.brarofen.com/v4/api/security/modifypassword";
  public static final String PROFILE_URL = "https://account.brarofen.com/v4/api/profile";

  /**
   * 确认激活码是否正确或者过期接口
   */
  public static final String VERIFY_ACTIVE_ACCOUNT_CODE_URL = "https://account.brarofen.com/v4/api/activation/validation";

  /**
   * 激活用户密码接口
   */
  public static final String ACTIVE_ACCOUNT_URL = "https://account.brarofen.com/v4/api/activation/initialization";

  /**
   * 接入手机激活的接口
   */
  public static final String ACTIVE_TEL_URL = "https://account.brarofen.com/v4/api/activation/telephone";

  public static final String CHECK_USERNAME_URL = "https://account.brarofen.com/v4/api/isUsernameExisted";  //用户名是否存在

  public static final String LOGIN_URL = "https://account.brarofen.com/v4/api/login";    //登录
  public static final String CAPTCHA_URL =  "https://account.brarofen.com/v4/api/seccode";   //获取图片验证码
  public static final String REGISTER_URL = "https://account.brarofen.com/v4/api/register";  //注册新用户
  public static final String CHECK_NEED_RESET_PASSWORD_URL = "https://account.brarofen.com/v4/api/needresetpassword";   //是否需要重置密码
  public static final String MODIFY_PASSWORD_URL = "https://account.brarofen.com/v4/api/modifypassword";   //重置密码

  public static final String LOGOUT_URL = "https://account.brarofen.com/v4/api/logout";   //登出账号
  public static final String COMPLETE_PROFILE_URL = "https://account.brarofen.com/v4/api/completeProfile"; //完善个人信息

  /**
   * The user id is added straight after "uid="; for example, uid 42 ends the address with
   * "uid=42".
   */
  public static final String AVATAR_URL = "https://account.brarofen.com/avatar.php?uid=";    //头像
  public static final String UPLOAD_AVATAR_URL = "https://account.brarofen.com/v4/api/avatar";  //上传头像

  public static final String BIND_ACCOUNT_URL = "https://account.brarofen.com/v4/api/bindAccount";
  /**
   * The platform id is added straight to the end, the same way as with the avatar URL.
   */
  public static final String UNBIND_ACCOUNT_URL = "https://account.brarofen.com/v4/api/social/unbind?platid=";

  public static final String CHECK_VERIFICATION_URL = "https://account.brarofen.com/v4/api/verification/check";
  public static final String CONFIRM_VERIFICATION_URL = "https://account.brarofen.com/v4/api/verification/confirm";
  public static final String SEND_VERIFICATION_URL = "https://account.brarofen.com/v4/api/verification/send";
  /**
   * The %s becomes the last path segment; formatting with "nickname" gives
   * ".../v4/api/profile/nickname".
   */
  public static final String EDIT_PROFILE_ITEM_URL = "https://account.brarofen.com/v4/api/profile/%s";

  /**
   * Uses the v1 API with a query action, unlike the v4 paths above.
   */
  public static final String UNBIND_URL = "https://account.brarofen.com/v1/wandoujia?do=unbind";
  /**
   * The %s is the platform name; the bind form below adds a second %s for the auth value.
   */
  public static final String SOCIAL_WDJ_URL = "https://account.brarofen.com/web/oauth2/%s/login";
  public static final String SOCIAL_WDJ_BIND_URL = "https://account.brarofen.com/web/oauth2/%s/login?auth=%s";

  public static final String SINA_SSO_AUTH =  "https://account.brarofen.com/v4/api/oauth/sina";

  /**
   * The "#find" fragment opens the find-password section of the account page.
   */
  public static final String FORGET_PASSWORD = HOME_PAGE + "/account/?source=p3#find";

  /**
   * The username goes in as a query value before the fragment.
   */
  public static final String FORGET_PASSWORD_WITH_USERNAME = HOME_PAGE + "/account/?source=p3&username=%s#find";
  public static final String ACCOUNT_USER_LEGAL_URL = HOME_PAGE + "/terms";



  /**
   * The argument goes right after "source=p3", so it must start with "&" to add parameters. For
   * example, "&username=abc" gives "source=p3&username=abc#find", and an empty string gives the
   * same page as FORGET_PASSWORD.
   */
  public static final String FORGET_PASSWORD_FRAGMENT_URL = HOME_PAGE + "/account/?source=p3%s#find";

  /**
   * Holds settings for the social single sign-on: the consumer key, the redirect address and the
   * permission scope.
   */
  public static final class SNS {
    public static final String SINA_CONSUMER_KEY = "YOUR_SINA_CONSUMER_KEY";
    /**
     * The address the provider sends the user back to after authorization.
     */
    public static final String SINA_REDIRECT_URL =  "http://account.brarofen.com/v1/user/?do=platform_sina";

    /**
     * A comma-separated list of permissions, joined into one constant string at compile time.
     */
    public static final String SCOPE =
        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
  }
}
