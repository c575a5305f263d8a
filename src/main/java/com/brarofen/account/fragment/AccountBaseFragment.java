/*
 * Base class for the account screens' fragments. It reads the launch arguments and finds a shared
 * account manager in a static map, falling back to a key saved in SharedPreferences. It then takes
 * each callback from the host activity if the activity implements it, and otherwise from that
 * manager. Subclass operations report back through AccountProcessListener, which dismisses the
 * shared progress dialog and calls the abstract success, failure and cancel hooks. Social logins
 * report through SocialLoginListener, whose success path ends in onFinish. onFinish fires the
 * pending intent, notifies the cycle listener, drops the manager, sets RESULT_OK and finishes the
 * activity.
 */
package com.brarofen.account.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.AccountParamConstants.FinishType;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountError;
import com.brarofen.account.dto.AccountVerification;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.LogHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.listener.IBindListener;
import com.brarofen.account.listener.IOptionsItemSelected;
import com.brarofen.account.manage.WDJAccountManager;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses must implement the three outcome hooks and showErrorMsg, and should set contentView
 * before calling onInflated so the title views can be found.
 */
public abstract class AccountBaseFragment extends Fragment implements
    IOptionsItemSelected {

  protected IFragmentListener fragmentListener;
  protected IWebViewFragmentListener webViewFragmentListener;
  protected IAccountViewConfigure accountViewConfigure;
  protected IAccountCycleListener accountCycleListener;

  protected static final String SHARED_PREFERENCE_NAME = "wdj.account";
  protected static final String MANAGER_KEY = "manager_key";
  protected static final String UNKNOWN = "unknown";
  protected WDJAccountManager wdjAccountManager;
  /**
   * Shared by every fragment instance and thread; entries stay until onFinish removes them.
   * saveWDJAccountManager keys them by source followed by app key, so source "market" and app key
   * "123" are stored under "market123".
   */
  private static ConcurrentHashMap<String, WDJAccountManager> managerConcurrentHashMap =
      new ConcurrentHashMap<String, WDJAccountManager>();
  /**
   * Comes from the launch arguments or, failing that, from the value that onPause last saved in
   * preferences.
   */
  protected String accountManagerKey;

  protected AccountParams accountParams;
  protected ProgressDialog submitDialog;
  protected Bundle bundle;
  protected Platform socialPlatform;
  /**
   * One instance per fragment, handed to socialLogin; its callbacks read this fragment's
   * socialPlatform, accountParams and submitDialog.
   */
  protected final SocialLoginListener socialLoginListener = new SocialLoginListener();
  protected View contentView;

  protected View accountTitleArea;
  protected TextView accountTitle;

  /**
   * A null or empty key returns null without touching the map, since ConcurrentHashMap rejects
   * null keys with a NullPointerException.
   */
  public static WDJAccountManager loadAccountManager(String appKey) {
    return TextUtils.isEmpty(appKey) ? null : managerConcurrentHashMap.get(appKey);
  }

  /**
   * The emptiness check keeps a null key away from ConcurrentHashMap.remove, which would throw; a
   * key that is absent is ignored.
   */
  public static void removeWDJAccountManager(String key) {
    if (!TextUtils.isEmpty(key) && managerConcurrentHashMap.containsKey(key)) {
      managerConcurrentHashMap.remove(key);
    }
  }

  /**
   * A later lookup succeeds only if it passes the same concatenated source-plus-app-key string
   * used for the put below.
   */
  public static void saveWDJAccountManager(WDJAccountManager wdjmanager) {
    if (wdjmanager == null) {
      throw new NullPointerException("wdjAccount Manager must not be null");
    }
    managerConcurrentHashMap.put(wdjmanager.getSource() + wdjmanager.getAppKey(), wdjmanager);
  }

  /**
   * After this runs, accountParams is never null: when the arguments or the params entry are
   * missing it defaults to source "unknown" on the TEL_REGISTER page. accountManagerKey stays null
   * when there are no arguments.
   */
  protected void getAccountArguments() {
    bundle = getArguments();
    if (null != bundle) {
      accountManagerKey = bundle.getString("account.intent.extra.ACCOUNT_MANAGER_KEY");
      accountParams = bundle.getParcelable("account.intent.extra.ACCOUNT_PARAMS");
      if (null == accountParams) {
        accountParams = new AccountParams(UNKNOWN);
        accountParams.setPage(AccountParams.Page.TEL_REGISTER);
      }
    } else {
      accountParams = new AccountParams(UNKNOWN);
      accountParams.setPage(AccountParams.Page.TEL_REGISTER);
    }
  }

  /**
   * Returns "" before onCreate has loaded accountParams.
   */
  public String getSource() {
    return accountParams == null ? "" : accountParams.getSource();
  }

  /**
   * Returns null while the fragment is detached from an activity.
   */
  protected FragmentManager getSupportFragmentManager() {
    if (getActivity() == null) {
      return null;
    }
    return getActivity().getSupportFragmentManager();
  }

  @Override
  public void onCreate(Bundle savedInstanceStated) {
    super.onCreate(savedInstanceStated);
    // Must run first, because the manager lookup below depends on accountManagerKey.
    getAccountArguments();

    // Lookup order: the key from the arguments, then the key that onPause last stored. The stored
    // key overwrites accountManagerKey even when it is empty.
    if (wdjAccountManager == null) {
      wdjAccountManager = loadAccountManager(accountManagerKey);
      if (wdjAccountManager == null) {
        // Assumes the fragment is attached here; getActivity() is not null-checked on this path.
        SharedPreferences preferences =
            getActivity().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        accountManagerKey = preferences.getString(MANAGER_KEY, "");
        if (!TextUtils.isEmpty(accountManagerKey)) {
          wdjAccountManager = loadAccountManager(accountManagerKey);
        }
      }
    }

    // The same rule applies to each of the eight callbacks below: the host activity wins if it
    // implements the interface, else the manager's value is used, else the field stays null.
    if (getActivity() instanceof OnViewWidgetClickedListener) {
      onViewWidgetClickedListener = (OnViewWidgetClickedListener) getActivity();
    } else if (null != wdjAccountManager) {
      onViewWidgetClickedListener = wdjAccountManager.getOnViewWidgetClickedListener();
    }
    if (getActivity() instanceof IFragmentListener) {
      this.fragmentListener = (IFragmentListener) getActivity();
    } else if (null != wdjAccountManager) {
      fragmentListener = wdjAccountManager.getFragmentListener();
    }

    if (getActivity() instanceof OnLoginButtonClickedListener) {
      onLoginButtonClickedListener = (OnLoginButtonClickedListener) getActivity();
    } else if (null != wdjAccountManager) {
      onLoginButtonClickedListener = wdjAccountManager.getOnLoginButtonClickedListener();
    }
    if (getActivity() instanceof OnRegisterButtonClickedListener) {
      onRegisterButtonClickedListener = (OnRegisterButtonClickedListener) getActivity();
    } else if (null != wdjAccountManager) {
      onRegisterButtonClickedListener = wdjAccountManager.getOnRegisterButtonClickedListener();
    }
    if (getActivity() instanceof OnCheckBoxClickedListener) {
      onCheckBoxClickedListener = (OnCheckBoxClickedListener) getActivity();
    } else if (null != wdjAccountManager) {
      onCheckBoxClickedListener = wdjAccountManager.getOnCheckBoxClickedListener();
    }
    if (getActivity() instanceof IAccountViewConfigure) {
      accountViewConfigure = (IAccountViewConfigure) getActivity();
    } else if (null != wdjAccountManager) {
      accountViewConfigure = wdjAccountManager.getAccountViewConfigure();
    }

    if (getActivity() instanceof IWebViewFragmentListener) {
      webViewFragmentListener = (IWebViewFragmentListener) getActivity();
    } else if (null != wdjAccountManager) {
      webViewFragmentListener = wdjAccountManager.getWebViewFragmentListener();
    }

    if (getActivity() instanceof IAccountCycleListener) {
      accountCycleListener = (IAccountCycleListener) getActivity();
    } else if (null != wdjAccountManager) {
      accountCycleListener = wdjAccountManager.getAccountCycleListener();
    }
  }

  protected abstract void onAccountFailure(WandouResponse response);

  protected abstract void onAccountSuccess(AccountBean dto, String success_msg);

  protected abstract void onAccountCancel();

  /**
   * Step order matters: the cycle listener sees accountParams before the manager is removed and
   * before the activity finishes.
   */
  protected void onFinish(FinishType finishType) {

    // A cancelled pending intent is ignored, so finishing still proceeds.
    if (accountParams.getPendingIntent() != null) {
      try {
        accountParams.getPendingIntent().send();
      } catch (PendingIntent.CanceledException e) {
      }
    }
    if (getActivity() != null && accountCycleListener != null) {
      accountCycleListener.onAccountFinish(getActivity(), finishType, accountParams);
    }
    // After this call, loadAccountManager returns null for this key, so later fragments cannot
    // reuse this manager.
    removeWDJAccountManager(accountManagerKey);
    if (getActivity() != null) {

      // A request code other than -1 sets the result on the parent when the activity is embedded
      // in one, otherwise on the activity itself. Without a request code, RESULT_OK goes on the
      // activity.
      if (accountParams.getRequestCode() != -1) {
        if (getActivity().getParent() != null) {
          getActivity().getParent().setResult(Activity.RESULT_OK);
        } else {
          getActivity().setResult(Activity.RESULT_OK);
        }
      } else {
        getActivity().setResult(Activity.RESULT_OK);
      }

      getActivity().finish();
    }

  }

  /**
   * The four listener fields below are resolved in onCreate and stay null if neither the activity
   * nor the manager supplies them.
   */
  protected OnViewWidgetClickedListener onViewWidgetClickedListener;

  protected OnLoginButtonClickedListener onLoginButtonClickedListener;

  protected OnRegisterButtonClickedListener onRegisterButtonClickedListener;

  protected OnCheckBoxClickedListener onCheckBoxClickedListener;

  /**
   * 当view加载完成后调用这个方法来初始化每个view的对象， 如果是自定义的view请继承这个方法来进行初始化工作
   */
  protected void onInflated() {
    // Does nothing until contentView is set; the title views are looked up inside that layout.
    if (contentView != null) {
      accountTitleArea = contentView.findViewById(R.id.account_sdk_title_area);
      accountTitle = (TextView) contentView.findViewById(R.id.account_sdk_fragment_title);
      // The title area is only made visible here, never hidden, so without the default title it
      // keeps its layout visibility.
      if (accountParams != null && accountParams.isDefaultTitle()) {
        accountTitleArea.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Called from onBindFailure for social login errors that are not dismissed silently.
   */
  abstract void showErrorMsg(WandouResponse response);

  /**
   * Follows the social login lifecycle: onBinding shows a progress dialog, then success finishes
   * the flow and failure logs and may show an error.
   */
  protected class SocialLoginListener implements IBindListener {

    @Override
    public void onBinding() {

      // Dismisses any earlier dialog before replacing the reference, so at most one stays on
      // screen.
      if (null != submitDialog) {
        submitDialog.dismiss();
      }
      Activity activity = getActivity();
      if (null != activity) {
        submitDialog =
            ProgressDialog.show(activity, "",
                activity.getString(R.string.account_sdk_netop_submitting_login));
        submitDialog.show();
      }
    }

    @Override
    public void onBindSuccess(AccountBean dto) {

      // Stays LOGIN when socialPlatform is null or not SINA, QQ or RENREN. Each recognised
      // platform logs a success event with the source and picks its own finish type.
      AccountParamConstants.FinishType type = FinishType.LOGIN;
      if (socialPlatform != null) {
        if (socialPlatform.equals(Platform.SINA)) {
          type = FinishType.SINA_LOGIN;
          HashMap<String, String> extra = new HashMap<String, String>();
          extra.put("account_login_type", "account_sina_login");
          extra.put("account_login_status", "success");
          extra.put("account_login_src", accountParams.getSource());
          LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
        } else if (socialPlatform.equals(Platform.QQ)) {
          type = FinishType.QQ_LOGIN;
          HashMap<String, String> extra = new HashMap<String, String>();
          extra.put("account_login_type", "account_qq_login");
          extra.put("account_login_status", "success");
          extra.put("account_login_src", accountParams.getSource());
          LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
        } else if (socialPlatform.equals(Platform.RENREN)) {
          type = FinishType.RENREN_LOGIN;
          HashMap<String, String> extra = new HashMap<String, String>();
          extra.put("account_login_type", "account_renren_login");
          extra.put("account_login_status", "success");
          extra.put("account_login_src", accountParams.getSource());
          LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
        }
      }
      // Every success path finishes the activity through onFinish.
      onFinish(type);
    }

    @Override
    public void onBindFailure(WandouResponse response) {

      if (null != submitDialog) {
        submitDialog.dismiss();
      }
      // Mirrors the success branches but logs the status "failed"; no FinishType is chosen,
      // because the activity stays open.
      if (socialPlatform.equals(Platform.SINA)) {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("account_login_type", "account_sina_login");
        extra.put("account_login_status", "failed");
        extra.put("account_login_src", accountParams.getSource());
        LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
      } else if (socialPlatform.equals(Platform.QQ)) {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("account_login_type", "account_qq_login");
        extra.put("account_login_status", "failed");
        extra.put("account_login_src", accountParams.getSource());
        LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
      } else if (socialPlatform.equals(Platform.RENREN)) {
        HashMap<String, String> extra = new HashMap<String, String>();
        extra.put("account_login_type", "account_renren_login");
        extra.put("account_login_status", "failed");
        extra.put("account_login_src", accountParams.getSource());
        LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
      }

      // The error is shown unless its code equals AccountError.SUCCESS or 1000010; those two end
      // the failure silently.
      if (response.getError() != AccountError.SUCCESS.getError()
          && response.getError() != 1000010) {
        showErrorMsg(response);
      }
    }
  }

  @Override
  public void onPause() {
    // The dialog is dismissed so it does not stay attached to a window that is pausing.
    if (null != submitDialog) {
      submitDialog.dismiss();
    }
    // The key is written synchronously with commit so that a later onCreate can find the manager
    // even if the arguments lack the key.
    if (getActivity() != null) {
      getActivity()
          .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
          .edit()
          .putString(MANAGER_KEY, accountManagerKey).commit();
    }
    super.onPause();
  }

  /**
   * Adapts manager callbacks to this fragment: each callback dismisses the progress dialog first,
   * then calls the matching abstract hook.
   */
  class AccountProcessListener implements IAccountProcessListener {

    /**
     * Intentionally empty; only the two-argument onSuccess reaches onAccountSuccess.
     */
    @Override
    public void onSuccess(AccountBean dto) {

    }

    @Override
    public void onSuccess(AccountBean dto, String success_msg) {
      if (null != submitDialog) {
        submitDialog.dismiss();
      }
      onAccountSuccess(dto, success_msg);

    }

    @Override
    public void onFailure(WandouResponse response) {
      if (null != submitDialog) {
        submitDialog.dismiss();
      }
      onAccountFailure(response);
    }

    @Override
    public void onCancel() {
      if (null != submitDialog) {
        submitDialog.dismiss();
      }
      onAccountCancel();

    }
  }

  /**
   * Replaces any current dialog. If the activity's window token is no longer valid,
   * BadTokenException is swallowed, leaving no dialog shown.
   */
  protected void showProgressDialog(String s) {
    try {
      if (submitDialog != null) {
        submitDialog.dismiss();
      }
      submitDialog = ProgressDialog.show(getActivity(), "", s);
    } catch (WindowManager.BadTokenException e) {
    }
  }

  /**
   * Callback for a container told when verification is finished.
   */
  public static interface IAccountVerificationContainerListener {

    void onVerificationFinish();
  }

  /**
   * Callbacks for the verification flow: cancel, check, confirm, and permission denied.
   */
  public static interface IAccountVerificationListener {

    void canceledVerification();

    void checkVerification(String account, AccountVerification verification);

    void confirmedVerification(String account, AccountVerification verification);

    void permissionDenied();
  }

  /**
   * Lets the host show the title and react when the shown fragment type changes.
   */
  public static interface IFragmentListener {

    void onTitleReady(String title);

    void onFragmentChanged(AccountParamConstants.FragmentType type);

  }

  /**
   * Notified as a WebView starts, begins a page, and finishes a page.
   */
  public static interface IWebViewFragmentListener {

    void onStart(WebView webView);

    void onPageStart(WebView webView);

    void onPageFinished(WebView webView);

  }

  /**
   * Only the RenRen menu item is handled, matched by its localized title string. socialPlatform is
   * set before the login so that SocialLoginListener logs and finishes as RENREN.
   */
  @Override
  public void onOptionsItemMenuSelected(String menuTitle) {
    if (!TextUtils.isEmpty(menuTitle) && wdjAccountManager != null
        && menuTitle.equals(getString(R.string.account_sdk_renren_login))) {
      socialPlatform = Platform.RENREN;
      wdjAccountManager.socialLogin(socialPlatform, getActivity(), socialLoginListener,
          accountParams.getSource());
    }
  }

  /**
   * The title goes to the host listener only when one exists and the default title is off;
   * otherwise it is written into the in-layout TextView if that view has been found.
   */
  protected void setActionBarTitle(String title) {
    if (fragmentListener != null && !accountParams.isDefaultTitle()) {
      fragmentListener.onTitleReady(title);
    } else {
      if (accountTitle != null) {
        accountTitle.setText(title);
      }
    }
  }

  /**
   * The host decides whether login and register terms are shown.
   */
  public static interface IAccountViewConfigure {

    boolean isShowLoginTerms();

    boolean isShowRegisterTerms();
  }


  /**
   * The four click interfaces below are resolved in onCreate from the activity or the manager.
   */
  public static interface OnViewWidgetClickedListener {

    void onViewWidgetClicked(View v);
  }

  public static interface OnLoginButtonClickedListener {

    void onLoginButtonClicked();
  }

  public static interface OnRegisterButtonClickedListener {

    void onRegisterButtonClicked();
  }

  public static interface OnCheckBoxClickedListener {

    void onCheckBoxClicked(boolean chechBoxStatus);

  }

  /**
   * Notified from onFinish with the finish type and parameters, before the activity is finished.
   */
  public static interface IAccountCycleListener {

    void onAccountFinish(Context context, FinishType finishType, AccountParams accountParams);
  }

  /**
   * Requires bundle and contentView to be non-null, so it works only after onCreate received
   * arguments and the view was inflated. Storing the params in the bundle makes later reads of the
   * arguments see them.
   */
  public void refreshView(AccountParams params){
    accountParams=params;
    bundle.putParcelable("account.intent.extra.ACCOUNT_PARAMS", params);
    onInflated();
    accountTitleArea = contentView.findViewById(R.id.account_sdk_title_area);
    accountTitle = (TextView) contentView.findViewById(R.id.account_sdk_fragment_title);
  }

}
