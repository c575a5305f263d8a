/*
 * Runs as a blank activity that takes a JSON command from the "paysdk_commands" extra and routes
 * it by its "action" to a handler. Each handler loads the PayFunction plugin through onPluginRun
 * and calls it once the plugin has started, or shows the account login UI inside this same
 * activity. The fields appKeyId and command are set while dispatching. They are read again later
 * by the login callback, the back-key handler and onActivityResult. onActivityResult forwards pay
 * SDK results to the payment service as intents. The static sLocalGameIds list links init to pay
 * across instances. isLoginActivity switches the lifecycle overrides to delegate to
 * AccountActivityUtils.
 */
package com.brarofen.p4.payment.plugin.adapter;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.listener.ILog;
import com.brarofen.account.manage.WDJAccountManager;
import com.brarofen.account.util.AccountActivityUtils;
import com.brarofen.base.log.Log;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.payment.activity.MyBonusActivity;
import com.brarofen.p4.plugin.PluginHelper;
import com.brarofen.plugin.bridge.function.PayFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkPluginTransferActivity extends FragmentActivity {
  private static final String TAG = PaySdkPluginTransferActivity.class.getSimpleName();

  /**
   * The extra must hold a JSON object with non-empty "appId" and "action" strings; if either is
   * empty the activity finishes at once.
   */
  public static final String KEY_SDK_COMMANDS = "paysdk_commands";
  /**
   * Read only when the SDK command extra is missing or empty; the value "show_bonus" posts a bonus
   * notification before finishing.
   */
  public static final String KEY_GAMESDK_COMMANDS = "gamesdk_commands";

  /**
   * An activity result counts as a pay SDK callback only when its "wdj_paysdk_flag" extra equals
   * this marker.
   */
  private static final String WDJ_PAYSDK_FLAG = "wandoujia_paysdk";
  private static final String WDJ_PAYSDK_FLAG_KEY = "wdj_paysdk_flag";

  private static final String ACCOUNT_SDK_SOURCE = "paysdk_account";
  /**
   * Source passed to the temporary account manager that performs the logout step of a re-login.
   */
  private static final String ACCOUNT_SDK_RELOGIN_SOURCE = "paysdk-reLogin";
  /**
   * Broadcast that LogoutSuccessReceiver waits for before it logs in again.
   */
  private static final String ACCOUNT_LOGOUT_SUCCESS_ACTION = "pheonix.intent.action.LOGOUT_SUCCESS";

  private static final String ACTION_TYPE_INIT = "wandoujia_platform_init";

  private static final String ACTION_TYPE_LOGIN = "login";
  private static final String ACTION_TYPE_LOGOUT = "logout";
  private static final String ACTION_TYPE_PAY = "pay";
  private static final String ACTION_TYPE_LOGIN_SHOW = "login_show";
  private static final String ACTION_TYPE_RECHARGE_INTERNAL = "recharge_internal";
  private static final String ACTION_TYPE_CREATE_ROLE = "create_role";
  private static final String ACTION_TYPE_SHOW_BONUS = "show_bonus";
  private static final String ACTION_TYPE_VIEW_PURCHASE_RECORDS = "view_purchase_records";
  private WDJAccountManager wdjAccountManager;
  /**
   * Set by onLoginShow. While true, results, key presses and destruction go to
   * AccountActivityUtils, and onActivityResult leaves the activity open.
   */
  private boolean isLoginActivity = false;
  /**
   * The single listener that getLoginIntent registers on each account manager it creates.
   */
  private AccountListener accountListener = new AccountListener();

  /**
   * ILog whose sendLog does nothing; an instance is passed to every WDJAccountManager built here.
   */
  public static class LogSender implements ILog {
    @Override
    public void sendLog(Context context, String accountPageV2LogUrl, HashMap<String, String> params) {

    }
  }

  /**
   * Acts only on login and registration; failure and logout callbacks are empty.
   */
  class AccountListener implements IAccountListener {

    private Activity activity;

    @Override
    public void onLoginSuccess(final AccountBean accountBean, LoginType loginType) {
      activity = PaySdkPluginTransferActivity.this;

      Log.d(TAG, "onLoginSuccess");

      // The user JSON is built before the plugin loads, so the callback only captures the finished
      // object; appKeyId is read when the callback runs.
      final JSONObject object = getUser(accountBean);

      Log.d(TAG, "onLoginSuccess" + object.toString());

      onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
        @Override
        public void onStarted(PayFunction function) {
          super.onStarted(function);
          function.onLoginSuccess(PaySdkPluginTransferActivity.this, appKeyId, object);
        }
      });
    }

    public void setActivity(Activity activity) {
      this.activity = activity;
    }

    @Override
    public void onRegisterSuccess(final AccountBean accountBean) {
      // Registration is reported to the plugin as a login with a null login type.
      onLoginSuccess(accountBean, null);
    }

    @Override
    public void onFailure(WandouResponse response) {
    }

    @Override
    public void onLogoutSuccess(boolean isAuto) {
    }
  }

  /**
   * Copies username, nick and uid into a new object; a JSONException is swallowed, and the fields
   * put before it remain.
   */
  private JSONObject getUser(AccountBean accountBean) {
    JSONObject jsonObject = new JSONObject();

    try {
      jsonObject.put("username", accountBean.getUsername());
      jsonObject.put("nick", accountBean.getNick());
      jsonObject.put("uid", accountBean.getUid());
    } catch (JSONException e) {
    }

    return jsonObject;
  }

  /**
   * Logged in means a non-empty uid is stored in AccountConfig.
   */
  private boolean isLogined() {
    return !TextUtils.isEmpty(AccountConfig.getWDJUid());
  }

  /**
   * Filled from the command's "appId" and reused as the app id by the login callback, the back-key
   * cancel and onActivityResult.
   */
  String appKeyId;
  /**
   * Action name of the current command, sent back as the callback type in onActivityResult.
   */
  private String command;

  /**
   * Builds {"action":"login","appKeyId":...} and hands it to a new PluginCommandAdapter with the
   * activity as context; a JSONException is only logged.
   */
  public static void login(Activity activity, String appKeyId) {

    PluginCommandAdapter pluginCommandAdapter = new PluginCommandAdapter();
    pluginCommandAdapter.setContext(activity);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("action", ACTION_TYPE_LOGIN);
      jsonObject.put("appKeyId", appKeyId);
      pluginCommandAdapter.onCommand(jsonObject.toString());
    } catch (JSONException e) {
      Log.e(TAG, "onReceive", e);
    }
  }

  private void onCommand() {
    Intent intent = getIntent();

    // The SDK path needs a non-empty command extra; otherwise control falls to the game SDK
    // branch, which always finishes.
    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(KEY_SDK_COMMANDS))) {
      String action = intent.getStringExtra(KEY_SDK_COMMANDS);

      try {
        JSONObject jsonObject = new JSONObject(action);

        appKeyId = jsonObject.optString("appId");
        // getString throws when "action" is absent; the exception is caught below and only logged.
        command = jsonObject.getString("action");

        if (TextUtils.isEmpty(appKeyId) || TextUtils.isEmpty(command)) {
          Log.e(TAG, "No command or appKeyId error.");
          finish();
          return;
        }

        // An action matching none of the branches below is only logged here, and nothing is
        // dispatched.
        Log.i(TAG, "Remote action will be called. " + action);
        if (ACTION_TYPE_INIT.equals(command)) {
          onInit(jsonObject);
        } else if (ACTION_TYPE_LOGIN.equals(command)) {
          onLogin(jsonObject);
        } else if (ACTION_TYPE_LOGIN_SHOW.equals(command)) {
          onLoginShow();
        } else if (ACTION_TYPE_LOGOUT.equals(command)) {
          onLogout(jsonObject);
        } else if (ACTION_TYPE_CREATE_ROLE.equals(command)) {
          onRoleCreated(jsonObject);
        } else if (ACTION_TYPE_PAY.equals(command)) {
          onPay(jsonObject);
        } else if (ACTION_TYPE_RECHARGE_INTERNAL.equals(command)) {
          onRecharge(jsonObject);
        } else if (ACTION_TYPE_VIEW_PURCHASE_RECORDS.equals(command)) {
          onViewPurchaseRecords(jsonObject);
        }
      } catch (JSONException e) {
        Log.e(TAG, "onCommand", e);
      }
    } else {
      Log.e(TAG, "No command error.");
      Log.e(TAG, "GAMESDK:" + intent.getStringExtra(KEY_GAMESDK_COMMANDS));
      // Example: gamesdk_commands = "show_bonus" with "title" and "content" extras posts a
      // notification that opens MyBonusActivity.
      if (ACTION_TYPE_SHOW_BONUS.equals(intent.getStringExtra(KEY_GAMESDK_COMMANDS))) {
        showNotification(intent.getStringExtra("title"), intent.getStringExtra("content"));
      }

      finish();
    }
  }

  /**
   * Static, so it outlives each activity instance. It holds app ids initialised with need_login
   * false, and onPay uses it to choose singlePay over pay. Repeated inits add duplicates, which
   * contains() tolerates.
   */
  private static List<String> sLocalGameIds = new ArrayList<String>();

  /**
   * Needs both appId and secretKey, or it returns without finishing. The plugin init and the
   * finish only happen once the plugin has loaded.
   */
  private void onInit(JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    final String secretKey = jsonObject.optString("secretKey");

    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
      return;
    }

    onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
      @Override
      public void onStarted(PayFunction function) {
        super.onStarted(function);
        function.init(PaySdkPluginTransferActivity.this, appId, secretKey);
        finish();
      }

    });

    // need_login defaults to true, so only an explicit false marks the game as local. This runs at
    // once, without waiting for the plugin.
    if (!jsonObject.optBoolean("need_login", true)) {
      sLocalGameIds.add(appId);
    }
  }

  private void onLogin(final JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    final String secretKey = jsonObject.optString("secretKey");
    String action = jsonObject.optString("action");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(action)) {
      return;
    }

    // With reLogin set and a uid stored, the code logs out first and relies on the logout
    // broadcast to log in again. The activity can finish immediately because the receiver lives on
    // the application context.
    if (jsonObject.optBoolean("reLogin", false) && isLogined()) {
      reLogin(this, appId);
      finish();
    } else {
      // Otherwise the plugin's login is called, and meanwhile the account login UI is shown in
      // this activity.
      onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
        @Override
        public void onStarted(PayFunction function) {
          super.onStarted(function);
          function.login(PaySdkPluginTransferActivity.this, appId);
        }
      });

      Log.d("onLogin", "aidi " + jsonObject.toString());

      // getLoginIntent returns this activity's own intent. The account extras, the class and the
      // rewritten "login_show" action all land on the current intent before onLoginShow runs. Any
      // exception here is ignored.
      Intent mIntent = getLoginIntent(this, appId, appId);
      mIntent.setClass(this, this.getClass());
      try {
        jsonObject.put("action", ACTION_TYPE_LOGIN_SHOW);
        mIntent.putExtra(KEY_SDK_COMMANDS, jsonObject.toString());
        Log.d(TAG, "startActivityForResult");
        onLoginShow();
      } catch (Exception e) {
      }
    }

  }

  /**
   * Sets the flag before building the account UI, so the lifecycle overrides delegate from then
   * on.
   */
  private void onLoginShow() {
    isLoginActivity = true;
    AccountActivityUtils.onCreate(this);
    this.accountListener.setActivity(this);
  }

  /**
   * Calls the plugin's logout and does not finish the activity itself.
   */
  private void onLogout(JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    String action = jsonObject.optString("action");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(action)) {
      return;
    }

    onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
      @Override
      public void onStarted(PayFunction function) {
        super.onStarted(function);
        function.logout(PaySdkPluginTransferActivity.this, appId);
      }
    });
  }

  /**
   * Maps desc, out_trade_no and money to order_desc, order_outtrade_no and order_price; absent
   * fields become empty strings through optString.
   */
  private void onPay(final JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    String action = jsonObject.optString("action");
    final String secretKey = jsonObject.optString("secretKey");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(action)) {
      return;
    }

    // Games marked local go to singlePay without init. Others are initialised first when a
    // secretKey is given, then sent to pay.
    if (sLocalGameIds.contains(appId)) {
      onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
        @Override
        public void onStarted(PayFunction function) {
          super.onStarted(function);
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("order_desc", jsonObject.optString("desc"));
          map.put("order_outtrade_no", jsonObject.optString("out_trade_no"));
          map.put("order_price", jsonObject.optString("money"));
          function.singlePay(PaySdkPluginTransferActivity.this, appId, map);
        }
      });
    } else {
      onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
        @Override
        public void onStarted(PayFunction function) {
          super.onStarted(function);
          if (!TextUtils.isEmpty(secretKey)) {
            function.init(PaySdkPluginTransferActivity.this, appId, secretKey);
          }

          HashMap<String, String> map = new HashMap<String, String>();
          map.put("order_desc", jsonObject.optString("desc"));
          map.put("order_outtrade_no", jsonObject.optString("out_trade_no"));
          map.put("order_price", jsonObject.optString("money"));
          function.pay(PaySdkPluginTransferActivity.this, appId, map);
        }
      });
    }
  }

  /**
   * Every plugin call goes through loadFunction; the callback's onStarted receives the loaded
   * PayFunction.
   */
  private void onPluginRun(PluginHelper.EmptyCallback<PayFunction> emptyCallback) {
    PhoenixApplication.getPluginHelper().loadFunction(this, emptyCallback);
  }

  /**
   * Requires appId and secretKey. The activity finishes both after recharge and when the plugin
   * fails to start.
   */
  private void onRecharge(JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    final String secretKey = jsonObject.optString("secretKey");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
      return;
    }

    onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
      @Override
      public void onStarted(PayFunction function) {
        super.onStarted(function);
        if (!TextUtils.isEmpty(secretKey)) {
          function.init(PaySdkPluginTransferActivity.this, appId, secretKey);
        }

        function.recharge(PaySdkPluginTransferActivity.this, appId);
        PaySdkPluginTransferActivity.this.finish();
      }

      @Override
      public void onStartFailed(Throwable e) {
        super.onStartFailed(e);
        PaySdkPluginTransferActivity.this.finish();
      }
    });
  }

  private void onRoleCreated(JSONObject jsonObject) {
    Log.w(TAG, "onRoleCreated is nothing!");
  }

  /**
   * Requires appId and secretKey; finishes after asking the plugin for the purchase records.
   */
  private void onViewPurchaseRecords(JSONObject jsonObject) {
    final String appId = jsonObject.optString("appId");
    final String secretKey = jsonObject.optString("secretKey");
    if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(secretKey)) {
      return;
    }

    onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {

      @Override
      public void onStarted(PayFunction function) {
        super.onStarted(function);
        if (!TextUtils.isEmpty(secretKey)) {
          function.init(PaySdkPluginTransferActivity.this, appId, secretKey);
        }

        function.queryPayRecords(PaySdkPluginTransferActivity.this, appId);
        PaySdkPluginTransferActivity.this.finish();
      }
    });
  }

  /**
   * Uses a fixed notification id, so a later bonus notification replaces the earlier one.
   * DEFAULT_ALL turns on the default sound, vibration and lights.
   */
  public void showNotification(String title, String content) {
    // 得到NotificationManager 实例
    NotificationManager notificationManager =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // 创建新的Notification
    Notification notification = new Notification();
    notification.icon = R.drawable.icon;
    notification.tickerText = title;
    notification.when = System.currentTimeMillis();
    notification.defaults = Notification.DEFAULT_ALL;
    notification.setLatestEventInfo(PaySdkPluginTransferActivity.this, title, content,
        PendingIntent.getActivity(PaySdkPluginTransferActivity.this, 0, new Intent(
            PaySdkPluginTransferActivity.this, MyBonusActivity.class), 0));
    // 发出状态栏通知
    notificationManager.notify(2014092523, notification);
  }

  /**
   * The receiver is registered before logout is requested, so the broadcast is not missed. Using
   * the application context keeps it alive after this activity finishes.
   */
  private void reLogin(Activity context, String appId) {
    Log.d(TAG, "Logout first then login.");
    LogoutSuccessReceiver logoutSuccessReceiver =
        new LogoutSuccessReceiver(context, appId);
    context.getApplicationContext().registerReceiver(logoutSuccessReceiver,
        new IntentFilter(ACCOUNT_LOGOUT_SUCCESS_ACTION));
    AccountHelper.logout(new WDJAccountManager(ACCOUNT_SDK_RELOGIN_SOURCE, appId, null,
        new LogSender()), context);
  }

  /**
   * One-shot receiver: after starting the login it unregisters itself from the context that
   * delivered the broadcast.
   */
  static class LogoutSuccessReceiver extends BroadcastReceiver {

    private Activity activity;

    private String id;

    LogoutSuccessReceiver(Activity activity, String appID) {
      this.activity = activity;
      this.id = appID;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d(TAG, "Logout success, ready to re-login");
      try {
        PaySdkPluginTransferActivity.login(activity, id);
      } catch (NullPointerException e) {
        Log.w(TAG, "Config can not found.");
      }
      context.unregisterReceiver(this);
    }
  }

  /**
   * Sends the result to the payment service action, restricted to this app's own package. The
   * extras are action, appId, object and exception; error is null on success.
   */
  static void startServiceInvokingCallback(Context context, String appId, String type, String data,
      String error) {
    Intent intent =
        new Intent(
            "com.brarofen.payment.IWandoujiaPaymentService");
    intent.setPackage(context.getPackageName());
    intent.putExtra("action", type);
    intent.putExtra("appId", appId);
    intent.putExtra("object", data);
    intent.putExtra("exception", error);
    context.startService(intent);
  }

  /**
   * Creates a new account manager on each call and saves it with AccountBaseFragment so the
   * account UI can find it by storage key. When the account flow ends, its cycle listener finishes
   * the hosting activity.
   */
  Intent getLoginIntent(final Activity activity, String thirdParty, String signId) {
    wdjAccountManager = new WDJAccountManager(ACCOUNT_SDK_SOURCE, "", null, new LogSender());
    wdjAccountManager.addAccountListener(accountListener);
    wdjAccountManager.setAccountCycleListener(new AccountBaseFragment.IAccountCycleListener() {

      @Override
      public void onAccountFinish(Context context, AccountParamConstants.FinishType finishType,
          AccountParams params) {
        if (context instanceof Activity) {
          ((Activity) context).finish();
        }
      }
    });

    AccountParams params = new AccountParams(ACCOUNT_SDK_SOURCE);
    // Runs the flow as SDK type, without the QQ, Renren and Sina options and not full screen.
    params.setType(AccountParams.Type.SDK);
    params.setShowQQ(false);
    params.setShowRenren(false);
    params.setShowSina(false);
    params.setFullScreen(false);
    params.setDefaultTitle(true);

    // add accountmanager in AccountBaseFragment
    AccountBaseFragment.saveWDJAccountManager(wdjAccountManager);
    Intent mIntent = getIntent();
    mIntent.putExtra("account.intent.extra.ACCOUNT_PARAMS", params);
    mIntent.putExtra("account.intent.extra.ACCOUNT_MANAGER_KEY", wdjAccountManager.getStorageKey());
    // Intent flags are replaced only when the params report a value other than -1.
    if (params.getFlag() != -1) {
      mIntent.setFlags(params.getFlag());
    }
    return mIntent;

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.e(TAG, "*********** onActivityResult ***********");
    // The account UI gets the result first, before any pay SDK handling.
    if (isLoginActivity) {
      AccountActivityUtils.onActivityResult(this, requestCode, resultCode, data);
    }
    boolean flag = false;
    String type = null;
    String status = null;
    String message = null;
    String cmd = null;
    // Only results carrying the pay SDK marker are forwarded; any other result skips the service
    // call.
    if (data != null
        && WDJ_PAYSDK_FLAG.equals(data.getStringExtra(WDJ_PAYSDK_FLAG_KEY))) {
      type = data.getStringExtra("type");
      status = data.getStringExtra("status");
      message = data.getStringExtra("message");
      cmd = data.getStringExtra("data");
      flag = true;
    }

    if (flag) {
      Log.d(TAG, type + " --> " + status + " : " + message + " : " + cmd);
      String error = null;
      // Example: status "FAILED" with message "cancel" gives error
      // {"status":"FAILED","info":"cancel"}. "SUCCESS" leaves error null. If building the JSON
      // fails, a fixed error string is used instead.
      if (!"SUCCESS".equals(status)) {
        JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("status", status);
          jsonObject.put("info", message);
          error = jsonObject.toString();
        } catch (JSONException e) {
          Log.w(TAG, e.toString());
          error = "{\"error\":\"Unexpected payment error.\"}";
        }
      }

      // command is passed as the type, so the service can tell which request this result answers.
      startServiceInvokingCallback(PaySdkPluginTransferActivity.this, appKeyId, command, cmd, error);
    }
    super.onActivityResult(requestCode, resultCode, data);
    Log.d(TAG, "Finish empty activity after callbacks' invoke.");
    // The login UI stays open through sub-activity results; every other activity closes after the
    // callback is sent.
    if (isLoginActivity == false) {
      finish();
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent i = getIntent();
    Log.d(TAG, i == null ? "No intent." : i.toString());
    // An empty TextView serves as content, since the activity only relays commands.
    setContentView(new TextView(this));
    onCommand();
  }

  @Override
  public void onDestroy() {
    // Account teardown runs only if onLoginShow set up the account UI.
    if (isLoginActivity) {
      AccountActivityUtils.onDestroy(this);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The account UI may consume the key first. An unconsumed back press tells the plugin the
    // login was cancelled and is swallowed, so it does not close the activity.
    if (isLoginActivity) {
      if (AccountActivityUtils.onKeyDown(PaySdkPluginTransferActivity.this, keyCode, event))
        return true;
      if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
        onPluginRun(new PluginHelper.EmptyCallback<PayFunction>() {
          @Override
          public void onStarted(PayFunction function) {
            function.onLoginCancel(PaySdkPluginTransferActivity.this, appKeyId);
          }
        });

        return true;
      }
    }

    return super.onKeyDown(keyCode, event);
  }
}
