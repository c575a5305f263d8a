package com.brarofen.account.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.http.HttpClientFactory;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.listener.IBindListener;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.base.config.GlobalConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The requests of the account service. Each call is synchronous (the runnables run it off the UI
 * thread), sends the stored auth and seccode as cookies and parses the JSON answer into an
 * AccountResponse: null when the service can't be reached or answers neither 200 nor 403. A
 * successful sign-in or registration stores the account and its auth in AccountConfig and tells
 * the registered IAccountListeners.
 * <p>
 * The service's address comes from V4ApiConstants, through GlobalConfig.resolveUrl, which points
 * it at the stand-in server when that is set.
 */
public class AccountCore {

  private static final int TIME_OUT = 30 * 1000;
  /** The error code of a sign-in the user cancelled; the screens show no error for it. */
  public static final int ERROR_CANCELLED = 1000010;

  private static final Gson GSON = new GsonBuilder()
      .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
          return new Date(json.getAsLong());
        }
      }).create();

  private final List<IAccountListener> listeners = new CopyOnWriteArrayList<IAccountListener>();
  private final Handler uiHandler = new Handler(Looper.getMainLooper());
  private SsoHandler sinaSsoHandler;

  static String url(String apiUrl) {
    return GlobalConfig.resolveUrl(apiUrl);
  }

  private static List<NameValuePair> params(String... keyValues) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    for (int i = 0; i + 1 < keyValues.length; i += 2) {
      if (keyValues[i + 1] != null) {
        params.add(new BasicNameValuePair(keyValues[i], keyValues[i + 1]));
      }
    }
    return params;
  }

  private static void addDevice(List<NameValuePair> params, String source, DeviceBean deviceBean) {
    params.add(new BasicNameValuePair(AccountParamConstants.SOURCE, source));
    if (deviceBean != null) {
      params.addAll(params("udid", deviceBean.getUdid(), "brand", deviceBean.getBrand(), "model",
          deviceBean.getModel(), "sdk", deviceBean.getSdk(), "vc", deviceBean.getVersionCode(),
          "vn", deviceBean.getVersionName()));
    }
  }

  /**
   * Sends the request with the stored cookies and parses the answer. A sign-in answer's auth
   * cookie is stored with its member when saveAuth is set.
   */
  private AccountResponse execute(HttpRequestBase request, boolean saveAuth) {
    StringBuilder cookie = new StringBuilder();
    if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      cookie.append(AccountParamConstants.WDJ_AUHT_PARAM).append('=')
          .append(AccountConfig.getWDJAuth()).append("; ");
    }
    if (!TextUtils.isEmpty(AccountConfig.getWDJSeccode())) {
      cookie.append("seccode_key=").append(AccountConfig.getWDJSeccode());
    }
    if (cookie.length() > 0) {
      request.addHeader(AccountParamConstants.COOKIE, cookie.toString());
    }
    HttpClient client = HttpClientFactory.newInstance(TIME_OUT, TIME_OUT);
    try {
      HttpResponse httpResponse = client.execute(request);
      int status = httpResponse.getStatusLine().getStatusCode();
      String content =
          httpResponse.getEntity() == null ? "" : EntityUtils.toString(httpResponse.getEntity(),
              "UTF-8");
      AccountResponse response;
      if (status == 200) {
        response = GSON.fromJson(content, AccountResponse.class);
      } else if (status == 403) {
        response = parse403AccountResponse(content);
      } else {
        return null;
      }
      if (saveAuth && response != null && response.getError() == AccountError.SUCCESS.getError()
          && response.getMember() != null) {
        AccountUtils.saveAccount(response.getMember(),
            AccountUtils.getWDJAuthFromResponse(httpResponse));
      }
      return response;
    } catch (IOException e) {
      return null;
    } catch (RuntimeException e) {
      return null;
    } finally {
      client.getConnectionManager().shutdown();
    }
  }

  private AccountResponse post(String apiUrl, List<NameValuePair> params, boolean saveAuth) {
    HttpPost post = new HttpPost(url(apiUrl));
    try {
      post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
    } catch (IOException e) {
      return null;
    }
    return execute(post, saveAuth);
  }

  private AccountResponse post(String apiUrl, String... keyValues) {
    return post(apiUrl, params(keyValues), false);
  }

  private Bitmap fetchBitmap(String url, boolean saveSeccode) {
    HttpClient client = HttpClientFactory.newInstance(TIME_OUT, TIME_OUT);
    try {
      HttpResponse response = client.execute(new HttpGet(url));
      if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
        return null;
      }
      if (saveSeccode) {
        AccountConfig.setWDJSeccode(AccountUtils.getSeccodeKeyFromResponse(response));
      }
      byte[] bytes = EntityUtils.toByteArray(response.getEntity());
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    } catch (IOException e) {
      return null;
    } catch (RuntimeException e) {
      return null;
    } finally {
      client.getConnectionManager().shutdown();
    }
  }

  private void notifyResult(AccountResponse response, IAccountListener.LoginType loginType) {
    for (IAccountListener listener : listeners) {
      if (response == null || response.getError() != AccountError.SUCCESS.getError()) {
        if (response != null) {
          listener.onFailure(new WandouResponse(response.getError(), response.getMsg(),
              response.getVerificationGroups(), response.getArgs()));
        }
      } else if (response.getMember() != null) {
        if (loginType == IAccountListener.LoginType.REGISTER) {
          listener.onRegisterSuccess(response.getMember());
        } else {
          listener.onLoginSuccess(response.getMember(), loginType);
        }
      }
    }
  }

  public AccountResponse login(String account, String password, String seccode, String source,
      DeviceBean deviceBean) {
    List<NameValuePair> params = params(AccountParamConstants.USERNAME, account,
        AccountParamConstants.PASSWORD, password, AccountParamConstants.SECCODE, seccode);
    addDevice(params, source, deviceBean);
    AccountResponse response = post(V4ApiConstants.LOGIN_URL, params, true);
    notifyResult(response, IAccountListener.LoginType.LOGIN);
    return response;
  }

  public AccountResponse register(String account, String password, String seccode, String extra,
      String source, String nick, DeviceBean deviceBean) {
    List<NameValuePair> params = params(AccountParamConstants.USERNAME, account,
        AccountParamConstants.PASSWORD, password, AccountParamConstants.SECCODE, seccode,
        AccountParamConstants.NICK, nick, "extra", extra);
    addDevice(params, source, deviceBean);
    AccountResponse response = post(V4ApiConstants.REGISTER_URL, params, true);
    notifyResult(response, IAccountListener.LoginType.REGISTER);
    return response;
  }

  /**
   * Registers a telephone number without a password; the service texts an activation link.
   */
  public AccountResponse oneKeyRegister(String telephone, String seccode, String source,
      DeviceBean deviceBean) {
    List<NameValuePair> params = params(AccountParamConstants.USERNAME, telephone,
        AccountParamConstants.SECCODE, seccode, AccountParamConstants.METHOD,
        AccountParamConstants.ONE_KEY_REGISTER);
    addDevice(params, source, deviceBean);
    AccountResponse response = post(V4ApiConstants.REGISTER_URL, params, true);
    notifyResult(response, IAccountListener.LoginType.REGISTER);
    return response;
  }

  /**
   * Reads the profile of the signed-in account and stores it.
   */
  public AccountResponse getProfile(String source, DeviceBean deviceBean, FIELDS... fields) {
    StringBuilder field = new StringBuilder();
    for (FIELDS f : fields) {
      field.append(field.length() == 0 ? "" : ",").append(f.getValue());
    }
    List<NameValuePair> params = params(AccountParamConstants.FIELD, field.toString());
    addDevice(params, source, deviceBean);
    AccountResponse response = post(V4ApiConstants.PROFILE_URL, params, false);
    if (response != null && response.getError() == AccountError.SUCCESS.getError()
        && response.getMember() != null) {
      AccountUtils.updateAccount(response.getMember());
    }
    return response;
  }

  public AccountResponse changePassword(String oldPassword, String newPassword) {
    return post(V4ApiConstants.CHANGE_PASSWORD_ACCOUNT_URL, AccountParamConstants.OLD_PASSWORD,
        oldPassword, AccountParamConstants.NEW_PASSWORD, newPassword);
  }

  public AccountResponse securityChangePassword(String newPassword) {
    return post(V4ApiConstants.SECURITY_CHANGE_PASSWORD_ACCOUNT_URL,
        AccountParamConstants.NEW_PASSWORD, newPassword);
  }

  public AccountResponse changeProfile(String key, String value) {
    return post(String.format(V4ApiConstants.EDIT_PROFILE_ITEM_URL, key),
        AccountParamConstants.VALUE, value);
  }

  public AccountResponse modifyNick(String nick) {
    return changeProfile(AccountParamConstants.NICK, nick);
  }

  public AccountResponse tryBindAccount(String platform, String account, String source,
      String udid) {
    return post(V4ApiConstants.BIND_ACCOUNT_URL, "platform", platform,
        AccountParamConstants.ACCOUNT, account, AccountParamConstants.SOURCE, source, "udid", udid);
  }

  public AccountResponse unbind(String platform) {
    return post(V4ApiConstants.UNBIND_ACCOUNT_URL + platform);
  }

  public AccountResponse verifyActiveCode(String code, String telephone) {
    return post(V4ApiConstants.VERIFY_ACTIVE_ACCOUNT_CODE_URL, AccountParamConstants.CODE, code,
        AccountParamConstants.TELEPHONE, telephone);
  }

  public AccountResponse resetPassword(String account, String newPassword, String resetToken) {
    return post(V4ApiConstants.MODIFY_PASSWORD_URL, AccountParamConstants.ACCOUNT, account,
        AccountParamConstants.NEW_PASSWORD, newPassword, AccountParamConstants.TOKEN, resetToken);
  }

  public AccountResponse checkNeedResetPassword(String account) {
    return post(V4ApiConstants.CHECK_NEED_RESET_PASSWORD_URL, AccountParamConstants.ACCOUNT,
        account);
  }

  public AccountResponse checkVerification(String type, String status) {
    return post(V4ApiConstants.CHECK_VERIFICATION_URL, AccountParamConstants.TYPE, type,
        "status", status);
  }

  public AccountResponse confirmVerification(String account, String action, String token) {
    return post(V4ApiConstants.CONFIRM_VERIFICATION_URL, AccountParamConstants.ACCOUNT, account,
        "action", action, AccountParamConstants.TOKEN, token);
  }

  public AccountResponse sendVerification(String token, String code) {
    return post(V4ApiConstants.SEND_VERIFICATION_URL, AccountParamConstants.TOKEN, token,
        AccountParamConstants.CODE, code);
  }

  /**
   * Opens the activation link the service texted after a one-key registration.
   */
  public AccountResponse activeTelephone(String activeLink) {
    try {
      return execute(new HttpGet(url(activeLink)), true);
    } catch (IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Sends (again) the activation code or mail of an account; the callback, when given, gets the
   * answer.
   */
  public boolean active(String account, String token, IAccountProcessListener callback) {
    AccountResponse response = post(V4ApiConstants.ACTIVE_ACCOUNT_URL,
        AccountParamConstants.ACCOUNT, account, AccountParamConstants.TOKEN, token);
    boolean success = response != null && response.getError() == AccountError.SUCCESS.getError();
    if (callback != null) {
      if (success) {
        callback.onSuccess(response.getMember(), "active");
      } else if (response != null) {
        callback.onFailure(new WandouResponse(response.getError(), response.getMsg()));
      } else {
        callback.onCancel();
      }
    }
    return success;
  }

  public Bitmap fetchCaptcha() {
    return fetchBitmap(getCaptchaUrl(), true);
  }

  public Bitmap fetchAvatar(String uid) {
    return fetchBitmap(url(V4ApiConstants.AVATAR_URL + uid), false);
  }

  public String getCaptchaUrl() {
    return url(V4ApiConstants.CAPTCHA_URL);
  }

  public AccountResponse parse403AccountResponse(String content) {
    try {
      return GSON.fromJson(content, AccountResponse.class);
    } catch (RuntimeException e) {
      return null;
    }
  }

  public boolean isNeedVerify(WandouResponse response) {
    return response != null && response.getVerificationGroups() != null
        && !response.getVerificationGroups().isEmpty();
  }

  public boolean isNeedVerify(AccountResponse response) {
    return response != null && response.getVerificationGroups() != null
        && !response.getVerificationGroups().isEmpty();
  }

  /**
   * Forgets the signed-in account on this device and tells the listeners.
   */
  public void logoutInLocal(boolean manual) {
    AccountConfig.clearAccount();
    for (IAccountListener listener : listeners) {
      listener.onLogoutSuccess(!manual);
    }
  }

  public void setWdjAuth(String auth) {
    AccountConfig.setWDJAuth(auth);
  }

  public String getWdjAuth() {
    return AccountConfig.getWDJAuth();
  }

  public void registerListener(IAccountListener listener) {
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeListener(IAccountListener listener) {
    listeners.remove(listener);
  }

  public SsoHandler getSinaSsoHandler() {
    return sinaSsoHandler;
  }

  public void socialLogin(Platform platform, Context context, IBindListener bindListener,
      String source, DeviceBean deviceBean) {
    authorize(platform, context, bindListener, source, deviceBean, false);
  }

  public void bind(Platform platform, Context context, IBindListener bindListener, String source,
      DeviceBean deviceBean) {
    authorize(platform, context, bindListener, source, deviceBean, true);
  }

  /**
   * Asks the platform's sign-in for a token, then signs in (or binds) with it. Only Sina has a
   * single sign-on here; QQ and Renren sign-in, which open the platforms' own apps, answer
   * cancelled.
   */
  private void authorize(final Platform platform, Context context, final IBindListener listener,
      final String source, final DeviceBean deviceBean, final boolean bind) {
    listener.onBinding();
    if (platform == Platform.SINA && context instanceof Activity) {
      sinaSsoHandler = new SsoHandler((Activity) context);
      sinaSsoHandler.authorize(new WeiboAuthListener() {
        @Override
        public void onComplete(final Bundle values) {
          new Thread(new Runnable() {
            @Override
            public void run() {
              List<NameValuePair> params = params("access_token",
                  values.getString("access_token"), "uid", values.getString("uid"),
                  "bind", String.valueOf(bind));
              addDevice(params, source, deviceBean);
              answerBind(post(V4ApiConstants.SINA_SSO_AUTH, params, true), listener);
            }
          }).start();
        }

        @Override
        public void onCancel() {
          listener.onBindFailure(new WandouResponse(ERROR_CANCELLED, "cancelled"));
        }
      });
    } else {
      listener.onBindFailure(new WandouResponse(ERROR_CANCELLED, "cancelled"));
    }
  }

  private void answerBind(final AccountResponse response, final IBindListener listener) {
    notifyResult(response, IAccountListener.LoginType.SOCIAL_LOGIN);
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        if (response != null && response.getError() == AccountError.SUCCESS.getError()) {
          listener.onBindSuccess(response.getMember());
        } else {
          listener.onBindFailure(response == null ? new WandouResponse(1000003, null)
              : new WandouResponse(response.getError(), response.getMsg()));
        }
      }
    });
  }
}
