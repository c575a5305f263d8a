/*
 * Per-client facade over AccountCore. Each instance carries a source, an appKey and device data,
 * and most methods forward to the core, adding a combined source string and the DeviceBean where
 * the core takes them. Synchronous methods return their result on the calling thread. Each Async
 * method starts a new Thread with a runnable that receives this manager and a listener. Without a
 * caller listener, an internal one is used whose only effect is a background logout on a
 * permission-denied failure. Login listeners are held weakly and notified on the main thread, and
 * UI listeners are only stored here.
 */
package com.brarofen.account.manage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.core.AccountCore;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.fragment.AccountBaseFragment.IAccountCycleListener;
import com.brarofen.account.fragment.AccountBaseFragment.IAccountViewConfigure;
import com.brarofen.account.fragment.AccountBaseFragment.IFragmentListener;
import com.brarofen.account.fragment.AccountBaseFragment.IWebViewFragmentListener;
import com.brarofen.account.fragment.AccountBaseFragment.OnCheckBoxClickedListener;
import com.brarofen.account.fragment.AccountBaseFragment.OnLoginButtonClickedListener;
import com.brarofen.account.fragment.AccountBaseFragment.OnRegisterButtonClickedListener;
import com.brarofen.account.fragment.AccountBaseFragment.OnViewWidgetClickedListener;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.listener.IBindListener;
import com.brarofen.account.listener.ILog;
import com.brarofen.account.listener.OnLoginListener;
import com.brarofen.account.runnable.ActiveTelRunnable;
import com.brarofen.account.runnable.LoginRunnable;
import com.brarofen.account.runnable.LogoutRunnable;
import com.brarofen.account.runnable.OneKeyRegisterRunnable;
import com.brarofen.account.runnable.ProfileRunnable;
import com.brarofen.account.runnable.RegisterRunnable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * wdj 账号系统的入口
 */
public class WDJAccountManager {

  private static final String TAG = "wdjAccountManager";

  /**
   * Log sink supplied by the host, exposed through getLog; this class never calls it.
   */
  private ILog log;
  /**
   * The constructor always replaces this default, even with null.
   */
  private String source = "unknown";
  /**
   * When non-empty, it replaces the caller's source in getSource(String) and is appended to source
   * in getStorageKey.
   */
  private String appKey; // 用于区分不同的客户端
  /**
   * Shared by every async call made without a caller listener; final and created with the
   * instance.
   */
  private final AccountOperationListener accountOperationListener = new AccountOperationListener();
  private DeviceBean deviceBean;
  private AccountCore accountCore;
  /**
   * Weak references, so registering a listener does not keep it alive; cleared entries are pruned
   * only during notifyLoginResult.
   */
  private List<WeakReference<OnLoginListener>> onLoginListeners;

  /**
   * Bound to the main looper, so login notifications run on the UI thread whichever thread builds
   * the manager or reports the result.
   */
  private Handler uiHandler;

  /**
   * This and the following UI hooks are only stored and returned by this class, which never
   * invokes them.
   */
  private IAccountCycleListener accountCycleListener;
  private IAccountViewConfigure accountViewConfigure;
  private IFragmentListener fragmentListener;
  private OnCheckBoxClickedListener onCheckBoxClickedListener;
  private OnLoginButtonClickedListener onLoginButtonClickedListener;
  private OnRegisterButtonClickedListener onRegisterButtonClickedListener;
  private OnViewWidgetClickedListener onViewWidgetClickedListener;
  private IWebViewFragmentListener webViewFragmentListener;

  /**
   * Each manager gets its own AccountCore and listener list; no argument is checked for null.
   */
  public WDJAccountManager(String source, String appKey, DeviceBean deviceBean, ILog log) {
    this.source = source;
    this.appKey = appKey;
    this.deviceBean = deviceBean;
    this.log = log;
    accountCore = new AccountCore();
    onLoginListeners = new ArrayList<WeakReference<OnLoginListener>>();
    uiHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * 修改密码
   * 
   * @return
   */
  public AccountResponse changePassword(String oldPassword, String newPassword) {
    return accountCore.changePassword(oldPassword, newPassword);
  }

  /**
   * 修改个人资料的字段
   * 
   * @param key 指定的key值
   * @return
   */
  public AccountResponse changeProfile(String key, String value) {
    return accountCore.changeProfile(key, value);
  }

  /**
   * 设置修改的password
   * 
   * @param newPassword
   * @return
   */
  public AccountResponse securityChangePassword(String newPassword) {
    return accountCore.securityChangePassword(newPassword);
  }

  /**
   * 三方登录时,确定是否有account的时候使用
   * 
   * @param accountStr
   * @return
   */
  public AccountResponse tryBindAccount(String platform, String accountStr, String source,
      String udid) {
    // Source and udid go to the core as given, without the getSource combination used by bind and
    // login.
    return accountCore.tryBindAccount(platform, accountStr, source, udid);
  }

  /**
   * 绑定三方账号
   * 
   * @param platform 绑定的平台
   * @param context context
   * @param bindListener 回调通知
   * @param source
   */
  public void bind(Platform platform, Context context, IBindListener bindListener, String source) {
    // The caller's source is combined with this manager's source and appKey, and the stored device
    // data goes along.
    accountCore.bind(platform, context, bindListener, getSource(source), deviceBean);
  }

  /**
   * unbind
   * 
   * @param platform
   * @return
   */
  public AccountResponse unbindAccount(String platform) {
    return accountCore.unbind(platform);
  }

  /**
   * verify account使用
   * 
   * @param account
   * @return
   */
  public AccountResponse getProfile(String account) {
    // The account argument goes through getSource and ends up as the second part of the source
    // string. Source "app", an empty appKey and account "a" give "app,a"; basic social fields are
    // requested.
    return accountCore.getProfile(getSource(account), deviceBean, FIELDS.BASIC_SOCIAL);
  }

  /**
   * 异步获取个人资料
   * 
   * @param tk
   * @param source
   * @param accountProcessListener
   */
  public void getProfileAsync(String tk, String source,
      IAccountProcessListener accountProcessListener) {
    // Only this overload forwards a tk; the other async profile calls pass an empty string.
    new Thread(new ProfileRunnable(tk, accountProcessListener, source, this, FIELDS.BASIC_SOCIAL)).start();
  }

  /**
   * 异步获取指定字段的个人资料
   * 
   * @param source
   * @param fields
   */
  public void getProfileAsync(String source, FIELDS... fields) {
    // Results go to the internal listener and are dropped, except a permission-denied failure,
    // which triggers a logout.
    new Thread(new ProfileRunnable("", accountOperationListener, source, this, fields))
        .start();
  }

  /**
   * verify account
   * 
   * @param source
   */
  private void getProfileAsync(String source) {
    new Thread(new ProfileRunnable("", accountOperationListener, source, this,
        FIELDS.BASIC_SOCIAL)).start();
  }

  /**
   * verify account
   * 
   * @param source
   */
  public void verifyAccount(String source) {
    // No result reaches the caller, but a permission-denied response logs this manager out.
    getProfileAsync(source);
  }

  /**
   * verify account
   * 
   * @param source
   */
  public void verifyAccount(String source, IAccountProcessListener accountProcessListener) {
    // Resolves to the private two-argument getProfileAsync, not the varargs FIELDS overload,
    // because the second argument is a listener.
    getProfileAsync(source, accountProcessListener);
  }

  /**
   * 同步获取指定字段的个人资料
   * 
   * @param source
   * @param fields
   */
  public AccountResponse getProfileSync(String source, FIELDS... fields) {
    // Blocking counterpart of the FIELDS overload of getProfileAsync, with the source combined
    // through getSource.
    return accountCore.getProfile(getSource(source), deviceBean, fields);
  }

  public void logoutInLocal() {
    logoutInLocal(false);
  }

  /**
   * invoked when logout
   * 
   * @param manual
   */
  public void logoutInLocal(boolean manual) {
    // The ever-logged-out flag is set before the core's local logout runs.
    AccountConfig.setWDJAccountEverLogout(true);
    accountCore.logoutInLocal(manual);
  }

  /**
   * Same as {@link #logoutInLocal()}.
   */
  public void logout() {
    // Always a non-manual local logout.
    logoutInLocal();
  }

  /**
   * 获取头像
   * 
   * @param key
   * @return
   */
  public Bitmap fetchAvatar(String key) {
    return accountCore.fetchAvatar(key);
  }

  /**
   * register as wdj account synchronously
   * 
   * @param extra
   * @param source
   * @return
   */
  public AccountResponse register(String account, String password, String extra, String source) {
    // Passes an empty string and null for two of the core's register parameters. Only this path
    // combines the source; registerAsync hands its source to RegisterRunnable unchanged.
    return accountCore.register(account, password, "", extra, getSource(source), null, deviceBean);
  }

  /**
   * register as wdj account
   * 
   * @param account
   * @param password
   * @param code
   * @param source
   * @param accountProcessListener
   */
  public void registerAsync(String account, String password, String code, String source,
      IAccountProcessListener accountProcessListener) {
    // The literal "register" and the code go to the runnable together with the caller's listener.
    new Thread(new RegisterRunnable(account, password, "register", code, source,
        accountProcessListener, this)).start();
  }

  public AccountResponse verifyActiveCode(String mac, String telPhone) {
    return accountCore.verifyActiveCode(mac, telPhone);
  }

  public AccountResponse login(String account, String password, String authKey, String mac,
      String source) {
    // The source is combined through getSource, and the stored device data is added before the
    // core call.
    return accountCore.login(account, password, authKey, getSource(source), deviceBean);
  }

  /**
   * login on a background thread
   * 
   * @param account
   * @param password
   * @param token
   * @param authKey
   * @param source
   * @param loginCallback
   */
  public void loginAsync(String account, String password, String token, String authKey,
      String source, IAccountProcessListener loginCallback) {
    // One new thread per call. The runnable gets this manager, so it works against the same core
    // and settings.
    new Thread(new LoginRunnable(account, password, token, authKey, source, loginCallback, this))
        .start();
  }

  /**
   * 重置密碼使用的,忘記密碼時候返回的信息
   * 
   * @param account
   * @param newPassword
   * @param resetToken
   * @return
   */
  public AccountResponse resetPassword(String account, String newPassword, String resetToken) {
    return accountCore.resetPassword(account, newPassword, resetToken);
  }

  /**
   * 忘记密码的时候对account进行的操作 为验证是不是需要修改密码
   * 
   * @param account
   * @return
   */
  public AccountResponse checkNeedResetPassword(String account) {
    return accountCore.checkNeedResetPassword(account);

  }

  /**
   * 确认验证
   * 
   * @param account
   * @param action
   * @param token
   * @return
   */
  public AccountResponse confirmVerification(String account, String action, String token) {
    return accountCore.confirmVerification(account, action, token);
  }

  /**
   * 激活相关的验证 (动态密码的验证)
   * 
   * @param account
   * @param token
   * @return
   */
  public boolean activeAccount(String account, String token, IAccountProcessListener callback) {
    return accountCore.active(account, token, callback);
  }

  /**
   * 激活相关的(动态密码)
   * 
   * @param account
   * @return
   */
  public boolean activeAccount(String account, String token) {
    // Same check, with no callback given to the core.
    return accountCore.active(account, token, null);
  }

  /**
   * 获取验证码图片
   * 
   * @return
   */
  public Bitmap fetchCaptcha() {
    return accountCore.fetchCaptcha();
  }

  /**
   * @param confirmVerificationToken
   * @param code
   * @return
   */
  public AccountResponse sendVerification(String confirmVerificationToken, String code) {
    return accountCore.sendVerification(confirmVerificationToken, code);
  }

  /**
   * 获取需要验证的类别和具体信息 (手机或者电子邮箱)
   * 
   * @param type
   * @return
   */
  public AccountResponse checkVerification(String type, String status) {
    return accountCore.checkVerification(type, status);
  }

  public void activeTelephoneAsync(String account) {
    // Uses an empty token and the internal listener, so no caller hears the outcome.
    new Thread(new ActiveTelRunnable(account, "", accountOperationListener, this)).start();
  }

  public AccountResponse activeTelephone(String account) {
    return accountCore.activeTelephone(account);
  }

  public void addAccountListener(IAccountListener listener) {
    // The core keeps these listeners, not this manager; removeListener undoes the registration.
    accountCore.registerListener(listener);
  }

  public void removeListener(IAccountListener listener) {
    accountCore.removeListener(listener);
  }

  public void oneKeyRegisterAsync(String activeToken, String skey, String extra, String source,
      IAccountProcessListener callback) {
    // As with registerAsync, the source goes to the runnable unchanged.
    new Thread(new OneKeyRegisterRunnable(activeToken, skey, extra, source, callback, this)).start();
  }

  public AccountResponse oneKeyRegister(String activeToken, String skey, String source) {
    return accountCore.oneKeyRegister(activeToken, skey, getSource(source), deviceBean);
  }

  public AccountResponse modifyNickName(String newName) {
    return accountCore.modifyNick(newName);
  }

  /**
   * Private target of the two-argument verifyAccount; always requests the basic social fields with
   * an empty tk.
   */
  private void getProfileAsync(String source, IAccountProcessListener accountProcessListener) {
    new Thread(new ProfileRunnable("", accountProcessListener, source, this, FIELDS.BASIC_SOCIAL)).start();

  }

  /**
   * Both overloads defer to the core's check for whichever response type the caller holds.
   */
  public boolean isNeedVerify(WandouResponse res) {
    return accountCore.isNeedVerify(res);
  }

  public boolean isNeedVerify(AccountResponse res) {
    return accountCore.isNeedVerify(res);
  }

  public void socialLogin(Platform platform, Context context, IBindListener bindListener,
      String source) {
    // Same source combination and device data as bind, but through the core's social login path.
    accountCore.socialLogin(platform, context, bindListener, getSource(source), deviceBean);
  }

  /**
   * Exposes this manager's own core so callers can reach operations not wrapped here.
   */
  public AccountCore getAccount() {
    return accountCore;
  }

  public IWebViewFragmentListener getWebViewFragmentListener() {
    return webViewFragmentListener;
  }

  public void setWebViewFragmentListener(IWebViewFragmentListener webViewFragmentListener) {
    this.webViewFragmentListener = webViewFragmentListener;
  }

  public void setDeviceBean(DeviceBean deviceBean) {
    // Replaces the device data for every later call that passes it to the core.
    this.deviceBean = deviceBean;
  }

  public IAccountCycleListener getAccountCycleListener() {
    return accountCycleListener;
  }

  public IAccountViewConfigure getAccountViewConfigure() {
    return accountViewConfigure;
  }

  public void setAccountCycleListener(IAccountCycleListener accountCycleListener) {
    this.accountCycleListener = accountCycleListener;
  }

  public void setAccountViewConfigure(IAccountViewConfigure accountViewConfigure) {
    this.accountViewConfigure = accountViewConfigure;
  }

  public void setFragmentListener(IFragmentListener fragmentListener) {
    this.fragmentListener = fragmentListener;
  }

  public void setOnCheckBoxClickedListener(OnCheckBoxClickedListener onCheckBoxClickedListener) {
    this.onCheckBoxClickedListener = onCheckBoxClickedListener;
  }

  public void setOnLoginButtonClickedListener(
      OnLoginButtonClickedListener onLoginButtonClickedListener) {
    this.onLoginButtonClickedListener = onLoginButtonClickedListener;
  }

  public void setOnRegisterButtonClickedListener(
      OnRegisterButtonClickedListener onRegisterButtonClickedListener) {
    this.onRegisterButtonClickedListener = onRegisterButtonClickedListener;
  }

  public IFragmentListener getFragmentListener() {
    return fragmentListener;
  }

  public OnCheckBoxClickedListener getOnCheckBoxClickedListener() {
    return onCheckBoxClickedListener;
  }

  public OnLoginButtonClickedListener getOnLoginButtonClickedListener() {
    return onLoginButtonClickedListener;
  }

  public OnRegisterButtonClickedListener getOnRegisterButtonClickedListener() {
    return onRegisterButtonClickedListener;
  }

  public OnViewWidgetClickedListener getOnViewWidgetClickedListener() {
    return onViewWidgetClickedListener;
  }

  public void setOnViewWidgetClickedListener(
      OnViewWidgetClickedListener onViewWidgetClickedListener) {
    this.onViewWidgetClickedListener = onViewWidgetClickedListener;
  }


  /**
   * Inner, non-static class so it can start a LogoutRunnable for the owning manager; success and
   * cancellation are ignored.
   */
  class AccountOperationListener implements IAccountProcessListener {

    @Override
    public void onSuccess(AccountBean accountBean) {

    }

    @Override
    public void onSuccess(AccountBean accountBean, String method) {

    }

    @Override
    public void onFailure(WandouResponse wandouResponse) {
      // A null response is ignored; only an error equal to PERMISSION_DENIED's code starts a
      // logout, on a new thread.
      if (wandouResponse != null
          && wandouResponse.getError() == AccountError.PERMISSION_DENIED.getError()) {
        new Thread(new LogoutRunnable(WDJAccountManager.this)).start();
      }
    }

    @Override
    public void onCancel() {

    }
  }

  public void setWdjAuth(String auth) {
    // The auth value lives in the core, and getWDJAuth reads it back from there.
    accountCore.setWdjAuth(auth);
  }

  public String getWDJAuth() {
    return accountCore.getWdjAuth();
  }

  /**
   * 带有验证码的时候获取验证码对应的Url
   * 
   * @return
   */
  public String getCaptchaUrl() {
    return accountCore.getCaptchaUrl();
  }

  public SsoHandler getSinaSsoHandler() {
    return accountCore.getSinaSsoHandler();
  }

  public String getSource() {
    return source;
  }

  private String getSource(String source) {
    // A set appKey wins over the argument: source "app" and appKey "k1" give "app,k1" whatever is
    // passed. A null or empty appKey with argument "x" gives "app,x".
    return appKey == null || TextUtils.isEmpty(appKey) ? this.source + "," + source : this.source + ","
        + appKey;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getStorageKey() {
    // Plain concatenation with no separator, so "app" and "k1" give "appk1", and a null appKey
    // gives "appnull". AccountHelper puts this key into the launch intent.
    return source + appKey;
  }

  public ILog getLog() {
    return log;
  }

  /**
   * 登录结束之后通过login状态更改引起的事件
   * 
   * @param finishType
   */
  public void notifyLoginResult(final AccountParamConstants.FinishType finishType) {
    // Returns without work when no listener has been registered.
    if (onLoginListeners == null || onLoginListeners.isEmpty())
      return;
    Iterator<WeakReference<OnLoginListener>> iterator = onLoginListeners.iterator();
    while (iterator.hasNext()) {
      final WeakReference<OnLoginListener> reference;
      // Each live listener gets its own posted runnable. Collected entries are removed through the
      // iterator, which avoids a concurrent modification error inside the loop.
      if ((reference = iterator.next()).get() != null) {
        uiHandler.post(new Runnable() {
          @Override
          public void run() {
            // Checked again on the main thread, since the listener may be collected between
            // posting and running.
            if (reference.get() != null)
              reference.get().onLoginFinished(finishType);
          }
        });
      } else {
        iterator.remove();
      }
    }
  }

  /**
   * 注册登录回调
   * 
   * @param listener
   */
  public void registerLoginListener(OnLoginListener listener) {
    // Only a weak reference is kept, so the caller must hold the listener strongly. Registering
    // the same listener twice yields two notifications per result.
    onLoginListeners.add(new WeakReference<OnLoginListener>(listener));
  }

  /**
   * parse return type of "403"
   * 
   * @param content
   * @return
   */
  public AccountResponse parse403AccountResponse(String content) {
    // Delegates to the core to turn a 403 reply body into an AccountResponse.
    return accountCore.parse403AccountResponse(content);
  }

}
