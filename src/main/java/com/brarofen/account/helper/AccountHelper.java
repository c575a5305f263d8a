/*
 * Static entry point that prepares the account module and launches its screens. init must run
 * first: it stores the application context, initializes RR and picks the account storage through
 * AccountConfig, and getAppContext and the later calls depend on that. logout and doLogout both
 * clear the stored account before the given WDJAccountManager logs out. logout also notifies the
 * platform AccountManager on a lazily started background thread. showAccountActivity and
 * verifyAccount place shared objects in static fields before starting the activity.
 */
package com.brarofen.account.helper;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.dto.AccountVerification;
import com.brarofen.account.dto.DeviceBean;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.fragment.AccountVerificationFragmentContainer;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.resources.AccountResourcesHelper;
import com.brarofen.account.runnable.LogoutRunnable;
import com.brarofen.account.storage.AccountStorageType;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.util.RR;

/**
 * 账户模块的init类 内部的初始化等功能
 */
public class AccountHelper {

  /**
   * Set by init from the given context's application context; until init has run it is null, and
   * getAppContext returns that null.
   */
  private static Context applicationContext;
  private static final String HANDLER = "handler";
  /**
   * Key under which the four-argument init saves the channel name as custom data.
   */
  public static final String SDK_CHANNEL = "SDK_CHANNEL";
  /**
   * Created on the first logout and reused afterwards. Its thread is started once and never quit,
   * and the field is only touched inside the synchronized logout.
   */
  private static Handler nonUiHandler;

  /**
   * Result callback for the verification screen. verifyAccount stores it in a static field of
   * AccountVerificationFragmentContainer, so a later call replaces an earlier callback.
   */
  public interface VerifyCallback {

    public void onSuccess(String id, AccountVerification accountVerification);

    public void onCancel();

    public void onPermissionDenied();

  }

  /**
   * 初始化方法
   * 
   * @param context 调用时的context,调用时可直接上application作为参数
   * @param type 本次初始化SDK的类型 (参考@see
   *        {@link com.brarofen.account.AccountParams.Type})
   */
  public static void init(Context context, AccountParams.Type type) {
    // Keeping the application context rather than the argument stops the static field from holding
    // a short-lived activity.
    applicationContext = context.getApplicationContext();
    RR.init(applicationContext);
    // PHOENIX selects system storage and FIVE its own storage type; any other type, null included,
    // falls through to the SSO check.
    if (type == AccountParams.Type.PHOENIX) {
      AccountConfig.initAccount(applicationContext, AccountStorageType.SYSTEM);
    } else if (type == AccountParams.Type.FIVE){
      AccountConfig.initAccount(applicationContext, AccountStorageType.FIVE);
    } else {
      // With SSO support the SDK storage is chosen, otherwise shared preferences; these two
      // branches pass the original context, not the application context.
      if(AccountUtils.isSupportSSO(context)){
        AccountConfig.initAccount(context, AccountStorageType.SDK);
      } else {
        AccountConfig.initAccount(context, AccountStorageType.SHARED_PREFERENCE);
      }
    }
    // Runs only after one of the initAccount calls has chosen a storage type.
    AccountConfig.preLoadPreferences();
  }

  /**
   * 初始化方法
   * 
   * @param context 调用时的context,调用时可直接上application作为参数
   * @param type 本次初始化SDK的类型 (参考@see
   *        {@link com.brarofen.account.AccountParams.Type})
   * @param resources 使用第三方资源文件(R文件)的时候使用,可以null
   */
  public static void init(Context context, AccountParams.Type type, Resources resources) {
    // Resources are installed before init runs; a null argument leaves AccountResourcesHelper
    // unchanged.
    if (resources != null) {
      AccountResourcesHelper.setResources(resources);
    }
    init(context, type);
  }

  /**
   * 初始化方法
   * 
   * @param context 调用时的context,调用时可直接上application作为参数
   * @param type 本次初始化SDK的类型 (参考@see
   *        {@link com.brarofen.account.AccountParams.Type})
   * @param resources 使用第三方资源文件(R文件)的时候使用,可以null
   * @param channelName SDK的渠道名,保存为自定义数据
   */

  public static void init(Context context, AccountParams.Type type, Resources resources,
      String channelName) {
    init(context, type, resources);
    // Saved after init, so AccountConfig has already been initialized when the channel name is
    // stored.
    AccountConfig.saveCustomData(SDK_CHANNEL,channelName);
  }

  /**
   * Clears the local account and notifies the system account manager of the logout.
   * 
   * @param wdjAccountManager instance of wdjAccountManager
   * @param context
   */
  public static synchronized void logout(WDJAccountManager wdjAccountManager, Context context) {
    // The local account is cleared first. The manager's logout then sets the ever-logged-out flag
    // and runs its core's local logout.
    AccountConfig.clearAccount();
    wdjAccountManager.logout();
    AccountManager accountManager = AccountManager.get(context.getApplicationContext());
    Bundle bundle = new Bundle();
    // Marks this addAccount call as a logout operation; the option name and value are literal
    // strings.
    bundle.putString("WDJ_ACCOUNT_OPERATION", "WDJ_ACCOUNT_LOGOUT_ACCOUNT");
    // Lazy creation happens under the method's lock, so concurrent logouts share one handler
    // thread.
    if (nonUiHandler == null) {
      HandlerThread handlerThread = new HandlerThread(HANDLER);
      handlerThread.start();
      nonUiHandler = new Handler(handlerThread.getLooper());
    }
    // With a null callback no result comes back to this class, so the call is fire-and-forget from
    // here.
    accountManager.addAccount("com.brarofen", "wandoujia_auth_token", null, bundle, null, null,
        nonUiHandler);
  }

  public static Context getAppContext() {
    return applicationContext;
  }

  /**
   * Fills the device fields from android.os.Build plus the caller's values; the SDK level is
   * stored as text, so API level 23 becomes "23".
   */
  public static DeviceBean createDeviceBean(String udid, String versionName, String versionCode,
      String source) {
    DeviceBean deviceBean = new DeviceBean();
    deviceBean.setBrand(Build.BRAND);
    deviceBean.setModel(Build.MODEL);
    deviceBean.setUdid(udid);
    deviceBean.setSdk(String.valueOf(Build.VERSION.SDK_INT));
    deviceBean.setSource(source);
    deviceBean.setVersionCode(versionCode);
    deviceBean.setVersionName(versionName);
    return deviceBean;
  }

  /**
   * Clears the stored account on the calling thread, then runs LogoutRunnable for the manager on a
   * new thread. Unlike logout, it sends no platform AccountManager notification.
   */
  public static void doLogout(WDJAccountManager wdjAccountManager) {
    AccountConfig.clearAccount();
    new Thread(new LogoutRunnable(wdjAccountManager)).start();
  }

  /**
   * @param context
   * @param wdjAccountManager 参数
   * @param accountParams 初始化的参数(参考@see
   *        {@link com.brarofen.account.AccountParams})
   * @param clazz 要启动的activity
   */
  public static void showAccountActivity(final Context context,
      WDJAccountManager wdjAccountManager, AccountParams accountParams, Class<?> clazz) {
    if (wdjAccountManager == null) {
      throw new IllegalArgumentException("wdjAccountManager must not be null");
    }
    // The manager reaches the fragments through a static holder; the intent only carries its
    // storage key, which is source followed by appKey.
    AccountBaseFragment.saveWDJAccountManager(wdjAccountManager);
    Intent intent = new Intent(context, clazz);
    intent.putExtra("account.intent.extra.ACCOUNT_PARAMS", accountParams);
    intent.putExtra("account.intent.extra.ACCOUNT_MANAGER_KEY",
        wdjAccountManager.getStorageKey());

    // A non-activity context can only start an activity in a new task. setFlags replaces existing
    // flags, but this intent is new and carries none yet.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // A flag other than -1 is added to the flags, keeping the new-task flag set above.
    if (accountParams.getFlag() != -1) {
      intent.addFlags(accountParams.getFlag());
    }
    // A result is requested only when the request code is not -1 and the context is an activity.
    // Otherwise the activity is started plainly; request code 5 with an application context, for
    // example, gives a plain start.
    if (accountParams.getRequestCode() != -1) {
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, accountParams.getRequestCode());
      } else {
        context.startActivity(intent);
      }
    } else {
      context.startActivity(intent);
    }
  }

  public static void verifyAccount(Context context, Intent intent,
      VerifyCallback verifyCallback) {
    // Here setFlags acts on the caller's intent, so for a non-activity context it replaces any
    // flags that intent already carries.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    // Stored before the activity starts, so the callback is already in place when the verification
    // screen is created.
    AccountVerificationFragmentContainer.callback = verifyCallback;
    context.startActivity(intent);
  }

}
