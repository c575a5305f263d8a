/*
 * Shows and edits the signed-in account's profile: nickname, avatar, phone and email with their
 * verification state, the password row, a privacy checkbox, and bind or unbind buttons for SINA,
 * QQ and RENREN. Every view is drawn from values in AccountConfig, and each refresh method
 * re-reads them. onCreate finds the views and wires the listeners, then starts an async profile
 * request; its parsed result is stored through AccountUtils.updateAccount before the screen is
 * redrawn. Unbinding, activation and code verification run on plain threads and post back with
 * runOnUiThread, ending in onRequestSuccess or showRequestError. The binding and unbinding flags
 * are shared by the static helpers and the listeners.
 */
package com.brarofen.p4.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.FIELDS;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.RegisterSource;
import com.brarofen.account.dto.SocialBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IBindListener;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.widget.AccountBaseAlertDialog;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.http.request.ProfileRequest;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.manager.AccountPrivacyManager;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.component.OemFeature;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.view.CircleAsyncImageView;
import com.brarofen.rpc.http.processor.Processor;
import com.google.gson.Gson;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.http.message.BasicNameValuePair;

public class AccountProfileActivity extends AccountBaseActivity {

  /**
   * One listener serves every profile view and dispatches by comparing the clicked view with the
   * fields below, so those fields must be assigned before any click can arrive.
   */
  private final View.OnClickListener clickListener = new ProfileClickListener(this);

  /**
   * Taken from the launching intent, true when the extra is absent; when true the privacy checkbox
   * is unchecked at creation.
   */
  private boolean privacyStatus;
  /**
   * Created while the activity is constructed, so runnables posted to it run on the main thread;
   * bind failures are shown through it.
   */
  private final Handler handler = new Handler();

  private ImageView sinaIcon;
  private ImageView qzoneIcon;
  private ImageView renrenIcon;

  /**
   * Package-private so the static nested listeners and helpers can reach them through the activity
   * reference.
   */
  Button sinaBindButton;
  Button renrenBindButton;
  Button qzoneBindButton;
  private TextView sinaBoundText;
  private TextView qzoneBoundText;
  private TextView renrenBoundText;

  CircleAsyncImageView avatarView;

  private TextView nicknameText;

  TextView emailText;

  TextView telText;

  private TextView telNotBoundText;

  private Button emailActiveButton;
  private Button telActiveButton;

  private IntentFilter modifySuccessFilter;
  private BroadcastReceiver modifySuccessReceiver;

  private View emailActiveArea;
  private View telActiveArea;

  private View telNotBindLayout;

  private View passwordArea;
  private TextView passwordText;

  CheckBox privacyCheckBox;

  private ImageView modifyHintIcon;

  private TextView notCompletedText;

  /**
   * Assigned by startActivation. VerifyConfirmListener looks up the code field in it, and success,
   * cancel and a failed activation request each dismiss it.
   */
  AccountBaseAlertDialog verifyDialog;

  /**
   * Set only when a SINA bind starts; once set, onActivityResult hands every activity result to
   * it.
   */
  SsoHandler ssoHandler;

  /**
   * binding lets only one activation request run at a time. unbinding picks the failure text in
   * showRequestError: it is true during activation and false after an unbind is confirmed.
   */
  boolean binding = false;
  boolean unbinding = false;
  /**
   * The platform of the last bind started; BindListener reads it to choose the analytics label.
   */
  Platform platform;

  /**
   * Action of the launching intent; "sinasso" makes onBinding close the screen instead of showing
   * a spinner.
   */
  private String action;

  /**
   * The extra key must match the one onCreate reads, or the privacy status falls back to true.
   */
  public static void start(Activity activity, boolean privacyStatus) {
    Intent intent = new Intent(activity, AccountProfileActivity.class);
    intent.putExtra("ARG_PRIVACY_STATUS", privacyStatus);
    activity.startActivity(intent);
  }

  /**
   * Stores each social binding's bind time in milliseconds under its platform; a nonzero time is
   * what refreshBindState reads as bound. Platforms other than the three are skipped, and a null
   * set stores nothing but still triggers the redraw.
   */
  static void updateSocialBindings(AccountProfileActivity activity, AccountBean account) {
    Set<SocialBean> socials = account.getSocials();
    if (socials != null) {
      for (SocialBean bean : socials) {
        if (bean.getPlatform().equals(Platform.SINA)) {
          AccountConfig.setActiveSina(bean.getBindTime().getTime());
        } else if (bean.getPlatform().equals(Platform.QQ)) {
          AccountConfig.setActiveQQ(bean.getBindTime().getTime());
        } else if (bean.getPlatform().equals(Platform.RENREN)) {
          AccountConfig.setActiveRenren(bean.getBindTime().getTime());
        }
      }
    }
    // Posted to the UI thread, so a caller on any thread still gets the bind buttons redrawn
    // there.
    activity.runOnUiThread(new RefreshRunnable(activity));
  }

  /**
   * Assigns ssoHandler before calling bind, so onActivityResult can hand it the authorization
   * result that bind may start.
   */
  static void startBind(AccountProfileActivity activity, Platform platform) {
    activity.platform = platform;
    if (platform.equals(Platform.SINA)) {
      activity.ssoHandler = AccountManager2.getInstance().getAuthorizer();
    }
    AccountManager2.getInstance().bind(platform, activity, activity.new BindListener(), "profile");
    // All three buttons are re-enabled, whichever platform was chosen.
    activity.sinaBindButton.setEnabled(true);
    activity.qzoneBindButton.setEnabled(true);
    activity.renrenBindButton.setEnabled(true);
  }

  /**
   * target is a platform name such as "QQ"; confirming runs the unbind on a worker thread, and
   * cancelling only closes the dialog.
   */
  static void showUnbindDialog(AccountProfileActivity activity, String target) {
    AccountDialogUtils.createAlertDialog(activity, activity.getString(R.string.account_unbind_hint),
        activity.getString(R.string.account_unbind), activity.getString(R.string.account_unbind),
        new UnbindConfirmListener(activity, target), new UnbindCancelListener(activity)).show();
  }

  /**
   * account is the stored phone or email and type is "tel" or "email". unbinding is set first, so
   * an error in this flow shows the activation failure text. While binding is true, further taps
   * do nothing until resetBinding runs.
   */
  static void startActivation(AccountProfileActivity activity, String account, String type) {
    activity.unbinding = true;
    // 同一时间只发起一次激活请求
    if (!activity.binding) {
      activity.binding = true;
      // The thread starts before verifyDialog is assigned. Its failure runnable is posted to the
      // UI thread, so it runs only after this method returns and the dialog field is already set.
      new ActivationThread(activity, account, type).start();
      String waitingText = activity.getString(R.string.account_active_waiting);
      activity.verifyDialog = AccountDialogUtils.createVerifyDialog(activity, account, type, "",
          new VerifyConfirmListener(activity, account, waitingText), new VerifyCancelListener(activity));
      activity.verifyDialog.show();
    }
  }

  /**
   * Clears binding whatever value is passed and always returns false; callers ignore the result.
   */
  static boolean resetBinding(AccountProfileActivity activity, boolean value) {
    activity.binding = false;
    return false;
  }

  /**
   * Same shape as resetBinding, but it clears unbinding.
   */
  static boolean resetUnbinding(AccountProfileActivity activity, boolean value) {
    activity.unbinding = false;
    return false;
  }

  /**
   * The text depends only on whether a phone number is stored: non-empty shows the phone message,
   * otherwise the email message.
   */
  static void showVerificationNeededDialog(AccountProfileActivity activity) {
    AccountDialogUtils.createAlertDialog(activity,
        !TextUtils.isEmpty(AccountConfig.getWDJTelephone())
            ? activity.getString(R.string.need_verification_account_tel_content)
            : activity.getString(R.string.need_verification_account_email_content),
        activity.getString(R.string.need_verification_account_title),
        new VerificationNeededListener(activity)).show();
  }

  @Override
  public void onDestroy() {
    // Dismissed before super.onDestroy so the dialog is not left attached to a window that is
    // going away.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.account_setting);
    getSupportActionBar().setIcon(R.drawable.aa_account_actionbar);
    // 遍历OEM特性，暂不做处理
    for (Object feature : OemManager.getInstance().getFeatures(OemFeature.class)) {}
    Intent intent = getIntent();
    action = intent.getAction();
    // Defaults to true when the extra is missing.
    privacyStatus = intent.getBooleanExtra("ARG_PRIVACY_STATUS", true);
    setContentView(R.layout.aa_account_profile);
    // The profile editor opens on top at once, but this screen still finishes its own setup
    // underneath it.
    if (AccountConfig.isWDJAccountNeedModify()) {
      startActivity(new Intent(this, AccountModifyProfileActivity.class));
    }

    // Uses the same action string that ModifySuccessReceiver checks; the two must stay equal.
    modifySuccessFilter = new IntentFilter("account.intent.action.MODIFY_SUCCESS");
    modifySuccessReceiver = new ModifySuccessReceiver();

    nicknameText = (TextView) findViewById(R.id.user_nickname);
    telText = (TextView) findViewById(R.id.account_tel);
    emailText = (TextView) findViewById(R.id.account_email);
    avatarView = (CircleAsyncImageView) findViewById(R.id.avatar);

    sinaBindButton = (Button) findViewById(R.id.bind_sina);
    renrenBindButton = (Button) findViewById(R.id.bind_renren);
    qzoneBindButton = (Button) findViewById(R.id.bind_qzone);

    sinaIcon = (ImageView) findViewById(R.id.icon_sina);
    qzoneIcon = (ImageView) findViewById(R.id.icon_qzone);
    renrenIcon = (ImageView) findViewById(R.id.icon_renren);

    sinaBoundText = (TextView) findViewById(R.id.sina_bind_yes);
    qzoneBoundText = (TextView) findViewById(R.id.qzone_bind_yes);
    renrenBoundText = (TextView) findViewById(R.id.renren_bind_yes);

    telActiveButton = (Button) findViewById(R.id.account_tel_active_status);
    emailActiveButton = (Button) findViewById(R.id.account_email_active_status);
    telActiveArea = findViewById(R.id.account_tel_active_area);
    emailActiveArea = findViewById(R.id.account_email_active_area);
    passwordArea = findViewById(R.id.account_passwd_area);
    passwordText = (TextView) findViewById(R.id.account_passwd);

    telNotBindLayout = findViewById(R.id.tel_not_bind_layout);
    modifyHintIcon = (ImageView) findViewById(R.id.account_modify_hint);
    privacyCheckBox = (CheckBox) findViewById(R.id.account_public_privacy_checkbox);
    notCompletedText = (TextView) findViewById(R.id.account_not_completed_textView);
    telNotBoundText = (TextView) findViewById(R.id.account_tel_not_bind_textView);

    // Every view used by refreshAccountInfo must already be found above, or it would dereference
    // null fields.
    refreshAccountInfo();

    avatarView.setOnClickListener(clickListener);
    nicknameText.setOnClickListener(clickListener);
    telText.setOnClickListener(clickListener);
    emailText.setOnClickListener(clickListener);
    modifyHintIcon.setOnClickListener(clickListener);
    emailActiveArea.setOnClickListener(clickListener);
    emailActiveButton.setOnClickListener(clickListener);
    telActiveButton.setOnClickListener(clickListener);
    notCompletedText.setOnClickListener(clickListener);
    telNotBindLayout.setOnClickListener(clickListener);
    passwordText.setOnClickListener(clickListener);

    // The checkbox has its own listener, since its click changes privacy rather than opening a
    // screen.
    privacyCheckBox.setOnClickListener(new PrivacyCheckListener(this));
    if (privacyStatus) {
      privacyCheckBox.setChecked(false);
    }

    // Each button carries its platform, so one listener class handles bind and unbind for all
    // three.
    sinaBindButton.setOnClickListener(new PlatformBindClickListener(this, Platform.SINA));
    renrenBindButton.setOnClickListener(new PlatformBindClickListener(this, Platform.RENREN));
    qzoneBindButton.setOnClickListener(new PlatformBindClickListener(this, Platform.QQ));

    loadAvatar();

    Analytics.getTracker().onEvent("ui", "account", "entry",
        LogHelper2.toParams(new BasicNameValuePair("account_view_type",
        "account_profile")));

    // ProfileResponseCallback parses the body into an AccountBean, and ProfileExecuteCallback then
    // stores it and redraws the screen.
    GZipHttpDelegate delegate = new GZipHttpDelegate<>(new ProfileRequest(),
        new ProfileResponseCallback(this));
    PhoenixApplication.getDataCache().executeAsync(delegate, new ProfileExecuteCallback(this));

    PhoenixApplication.getLogger();
    getWindow().getDecorView();
    LogPageUriSegment.buildSegment(LogPageUriSegment.USER_CENTER,
        LogPageUriSegment.USER_CENTER_SETTINGS);
    getWindow().getDecorView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.OTHERS;

  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);
  }

  /**
   * Non-static, so it reads the activity's action, progressDialog and platform directly.
   */
  final class BindListener implements IBindListener {

    @Override
    public final void onBinding() {
      // 是否是sso登录
      if (action != null && action.equals("sinasso")) {
        // When the screen was opened for SINA single sign-on, it closes as soon as binding begins.
        finish();
      } else {
        if (progressDialog != null) {
          // Any earlier spinner is dismissed before a new one replaces it in the field, so only
          // one stays on screen.
          progressDialog.dismiss();
        }
        progressDialog =
            ProgressDialog.show(AccountProfileActivity.this, "",
                getString(R.string.account_bind_waiting));
        progressDialog.show();
      }
    }

    @Override
    public final void onBindSuccess(AccountBean account) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }

      // platform was set by startBind before bind was called, so it names the platform this
      // callback is about.
      if (platform.equals(Platform.SINA)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_sina_bind"),
            new BasicNameValuePair("account_bind_status",
                "success")));
      } else if (platform.equals(Platform.QQ)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_qq_bind"),
            new BasicNameValuePair("account_bind_status",
                "success")));
      } else if (platform.equals(Platform.RENREN)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_renren_bind"),
            new BasicNameValuePair("account_bind_status",
                "success")));
      }
      updateSocialBindings(AccountProfileActivity.this, account);
    }

    @Override
    public final void onBindFailure(WandouResponse error) {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }

      // Error code 1000010 stops here: the spinner is gone, but nothing is logged or shown and the
      // buttons are not redrawn.
      if (error != null && error.getError() == 1000010) {
        return;
      }

      if (platform.equals(Platform.SINA)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_sina_bind"),
            new BasicNameValuePair("account_bind_status",
                "failed")));
      } else if (platform.equals(Platform.QQ)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_qq_bind"),
            new BasicNameValuePair("account_bind_status",
                "failed")));
      } else if (platform.equals(Platform.RENREN)) {
        Analytics.getTracker().onEvent("ui", "account", "bind",
            LogHelper2.toParams(
            new BasicNameValuePair("account_bind_type",
                "account_renren_bind"),
            new BasicNameValuePair("account_bind_status",
                "failed")));
      }

      // Posted through handler so the failure message and button redraw run on the main thread.
      handler.post(new BindFailureRunnable(AccountProfileActivity.this, error));
    }
  }

  final void openChangePassword() {
    Analytics.getTracker().onEvent("ui", "account", "account_button_click",
        LogHelper2.toParams(
        new BasicNameValuePair("account_button_click_type",
            "account_change_password")));
    startActivity(new Intent(this, AccountChangePasswordActivity.class));
  }

  final void openChangeTel() {
    Intent intent = new Intent(this, AccountChangeActivity.class);
    intent.putExtra(
        "ixvilin.intent.extra_ACCOUNT_BIND_TYPE",
        "tel");
    // Request code 11 makes onActivityResult re-verify the account through accountListener.
    this.startActivityForResult(intent, 11);
  }

  final void openChangeEmail() {
    Intent intent = new Intent(this, AccountChangeActivity.class);
    intent.putExtra(
        "ixvilin.intent.extra_ACCOUNT_BIND_TYPE",
        "email");
    this.startActivityForResult(intent, 11);
  }

  public final void refreshNickname() {
    String name = AccountConfig.getWDJNickName();
    nicknameText.setText(name);
  }

  @Override
  final void showRequestError(WandouResponse error) {
    // unbinding is false after an unbind is confirmed and true during activation, so this chooses
    // between the unbind and activation failure texts.
    if (!unbinding) {
      showFailure(getString(R.string.account_unbind_failure), error);
    } else {
      showFailure(getString(R.string.account_active_failure), error);
    }
  }

  @Override
  final void onRequestSuccess(final String tag) {
    // A password change logs the account out and returns result 100 to the caller. Any other tag,
    // such as "UNBIND" or "ACTIVE", closes the verify dialog and redraws from AccountConfig.
    if (tag.equals("CHANGE_PASSWORD_TAG")) {
      AccountHelper.doLogout(AccountManager2.getInstance().getAccount());
      setResult(100);
      finish();
    } else {
      if (verifyDialog != null) {
        verifyDialog.dismiss();
      }
      refreshBindState();
      refreshAccountInfo();
    }
  }

  class ModifySuccessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // The action is checked again, since only the modify-success broadcast should reload the
      // nickname and avatar.
      if ("account.intent.action.MODIFY_SUCCESS".equals(intent.getAction())) {
        refreshNickname();
        loadAvatar();
      }
    }

  }

  private void loadAvatar() {
    String imagePath = AccountConfig.getWDJAvatar();
    // The default circle drawable is passed for when the avatar path gives no image.
    avatarView.loadImage(imagePath, R.drawable.aa_avatar_default_circle);
  }

  /**
   * The platform the account was registered with gets fixed bound text in place of its button.
   * Each platform's button then reflects its stored bind time: 0 shows bind, anything else shows
   * unbind. For example, source "QQ" with a QQ time of 0 hides the QQ button but still sets its
   * text to bind.
   */
  final void refreshBindState() {
    String source = AccountConfig.getWDJRegisterSource();
    // Calls equals on the stored register source, so that value is expected to be non-null.
    if (source.equals(RegisterSource.SINA.name())) {
      sinaBindButton.setVisibility(View.GONE);
      sinaBoundText.setVisibility(View.VISIBLE);
    } else if (source.equals(RegisterSource.QQ.name())) {
      qzoneBindButton.setVisibility(View.GONE);
      qzoneBoundText.setVisibility(View.VISIBLE);
    } else if (source.equals(RegisterSource.RENREN.name())) {
      renrenBindButton.setVisibility(View.GONE);
      renrenBoundText.setVisibility(View.VISIBLE);
    }
    long sina = AccountConfig.getActiveSina();
    if (sina != 0) {
      sinaBindButton.setBackgroundResource(R.drawable.account_sdk_button_grey_pressed_bg);
      sinaBindButton.setText(R.string.account_unbind);
      sinaIcon.setEnabled(true);
    } else {
      sinaBindButton.setBackgroundResource(R.drawable.aa_button);
      sinaBindButton.setText(R.string.bind_no);
      sinaBindButton.setEnabled(true);
      sinaIcon.setEnabled(false);
    }
    long qq = AccountConfig.getActiveQQ();
    if (qq != 0) {
      qzoneBindButton.setBackgroundResource(R.drawable.account_sdk_button_grey_pressed_bg);
      qzoneBindButton.setText(R.string.account_unbind);
      qzoneIcon.setEnabled(true);
    } else {
      qzoneBindButton.setBackgroundResource(R.drawable.aa_button);
      qzoneBindButton.setText(R.string.bind_no);
      qzoneBindButton.setEnabled(true);
      qzoneIcon.setEnabled(false);
    }
    long renren = AccountConfig.getActiveRenren();
    if (renren != 0) {
      renrenBindButton.setBackgroundResource(R.drawable.account_sdk_button_grey_pressed_bg);
      renrenBindButton.setText(R.string.account_unbind);
      renrenIcon.setEnabled(true);
    } else {
      renrenBindButton.setBackgroundResource(R.drawable.aa_button);
      renrenBindButton.setText(R.string.bind_no);
      renrenBindButton.setEnabled(true);
      renrenIcon.setEnabled(false);
    }
  }

  private void refreshAccountInfo() {
    // Verified contacts hide their activate buttons here; the checks below set those buttons again
    // for the stored phone and email.
    boolean isTelActived = AccountConfig.isWDJTelValidated();
    boolean isEmailActived = AccountConfig.isWDJEmailValidated();
    if (isTelActived) {
      telActiveButton.setVisibility(View.GONE);
    }
    if (isEmailActived) {
      emailActiveButton.setVisibility(View.GONE);
    }
    nicknameText.setText(AccountConfig.getWDJNickName());
    String tel = AccountConfig.getWDJTelephone();
    // An empty phone shows the unbound text and no activate button; a stored but unverified phone
    // shows the button.
    if (!TextUtils.isEmpty(tel)) {
      if (AccountConfig.isWDJTelValidated()) {
        telActiveButton.setVisibility(View.GONE);
      } else {
        telActiveButton.setVisibility(View.VISIBLE);
      }
      telText.setText(tel);
      telActiveArea.setVisibility(View.VISIBLE);
    } else {
      telText.setText(R.string.unbind_account);
      telActiveButton.setVisibility(View.GONE);
    }
    String email = AccountConfig.getWDJEmail();
    if (!TextUtils.isEmpty(email)) {
      if (AccountConfig.isWDJEmailValidated()) {
        emailActiveButton.setVisibility(View.GONE);
      } else {
        emailActiveButton.setVisibility(View.VISIBLE);
      }
      emailText.setText(email);
      emailActiveArea.setVisibility(View.VISIBLE);
    } else {
      emailText.setText(R.string.unbind_account);
      emailActiveButton.setVisibility(View.GONE);
    }

    // 第三方登录且账号未完善时，不显示密码栏
    if (AccountUtils.isSocialAccount()
        && !AccountConfig.isWDJAccountCompleted()) {
      passwordArea.setVisibility(View.GONE);
    } else {
      passwordArea.setVisibility(View.VISIBLE);
    }

    // 初始化昵称
    nicknameText.setText(AccountConfig.getWDJNickName());

    // 昵称和头像未完善
    if ((AccountUtils.isDefaultAvatar() || AccountUtils.isDefaultNick())
        && TextUtils.isEmpty(AccountConfig.getWDJAvatar())) {
      notCompletedText.setText(R.string.account_not_completed);
    } else {
      // 头像是默认值，昵称不是默认值,则是avatar-not-completed 形态
      if (AccountUtils.isDefaultAvatar() && !AccountUtils.isDefaultNick()) {
        notCompletedText.setText(R.string.account_avatar_not_completed);
      } else if (!AccountUtils.isDefaultAvatar() && TextUtils.isEmpty(AccountConfig.getWDJNickName())) { // 头像不是默认值，
                                                                                                // 账号属性里面昵称为空
                                                                                                // 则是nickname-not-completed
                                                                                                // 形态
        notCompletedText.setText(R.string.account_nick_not_completed);
      } else if (!AccountUtils.isDefaultAvatar() && AccountUtils.isDefaultNick()) { // 头像不是默认值，昵称是默认值
        notCompletedText.setText(R.string.account_nick_not_input);
      } else {
        notCompletedText.setVisibility(View.GONE);
      }
    }

    // 未绑定手机号
    // 1.未激活 显示：激活手机号
    // 2.未绑定 显示：绑定手机号
    if (!TextUtils.isEmpty(tel) && !AccountConfig.isWDJTelValidated()) {
      telNotBoundText.setText(R.string.account_tel_not_active);
    } else if (AccountConfig.isWDJAccountTrusted() && TextUtils.isEmpty(AccountConfig.getWDJTelephone())) {
      telNotBoundText.setText(R.string.account_tel_not_bind);
    } else {
      telNotBindLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result 403 from any child screen logs out and returns 100, whatever the request code.
    if (resultCode == 403) {
      AccountHelper.doLogout(AccountManager2.getInstance().getAccount());
      setResult(100);
      finish();

    } else if (requestCode == 10) {
      loadAvatar();
      refreshNickname();
      refreshAccountInfo();
    } else if (requestCode == 11) {
      AccountManager2.getInstance().verifyAccountWithCallback(accountListener);
    }
    // Runs after the codes above because the SSO authorization result comes back with its own
    // request code.
    if (ssoHandler != null) {
      ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean onMenuItemSelected(int featureId, MenuItem item) {
    // Items are matched by title because onPrepareOptionsMenu adds them by string resource, with
    // no ids.
    if (getString(R.string.account_change_password).equals(item.getTitle())) {
      openChangePassword();
    } else if (getString(R.string.account_change_email).equals(item.getTitle())) {
      openChangeEmail();
    } else if (getString(R.string.account_change_tel).equals(item.getTitle())) {
      openChangeTel();
    }
    return super.onMenuItemSelected(featureId, item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // Registered here and unregistered in onPause, so each resume is paired with one pause.
    registerReceiver(modifySuccessReceiver, modifySuccessFilter);
    refreshBindState();
    refreshAccountInfo();
  }

  @Override
  protected void onPause() {
    super.onPause();
    unregisterReceiver(modifySuccessReceiver);
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // The menu is rebuilt every time it is prepared; clearing first keeps items from piling up.
    menu.clear();
    super.onPrepareOptionsMenu(menu);
    if (!TextUtils.isEmpty(AccountConfig.getWDJEmail())) {
      menu.add(R.string.account_change_email);
    }
    if (!TextUtils.isEmpty(AccountConfig.getWDJTelephone())) {
      menu.add(R.string.account_change_tel);
    }
    if (!AccountUtils.isSocialAccount()
        || AccountConfig.isWDJAccountCompleted()) {
      menu.add(R.string.account_change_password);
    }
    return true;
  }

  /** A request of the account service answered as a WandouResponse: 0 is success. */
  static WandouResponse toResponse(AccountResponse response) {
    // A null response stays null, so showFailure receives no error details.
    return response == null ? null : new WandouResponse(response.getError(), response.getMsg());
  }

  static boolean succeeded(AccountResponse response) {
    // A null response counts as a failure.
    return response != null && response.getError() == 0;
  }

  /**
   * The profile's own views: the photo, nickname and hints open the profile editor; the phone and
   * email rows change them, their verify buttons start the activation; the password row changes it.
   */
  private static final class ProfileClickListener implements View.OnClickListener {
    private final AccountProfileActivity activity;

    ProfileClickListener(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // The email verify button and the whole email area both start activation. Any view not
      // listed here, such as the avatar, nickname, hint icon or not-completed text, opens the
      // profile editor with request code 10.
      if (view == activity.telActiveButton) {
        startActivation(activity, AccountConfig.getWDJTelephone(), "tel");
      } else if (view == activity.emailActiveButton || view == activity.emailActiveArea) {
        startActivation(activity, AccountConfig.getWDJEmail(), "email");
      } else if (view == activity.telText || view == activity.telNotBindLayout) {
        activity.openChangeTel();
      } else if (view == activity.emailText) {
        activity.openChangeEmail();
      } else if (view == activity.passwordText) {
        activity.openChangePassword();
      } else {
        activity.startActivityForResult(
            new Intent(activity, AccountModifyProfileActivity.class), 10);
      }
    }
  }

  /**
   * A bound platform is unbound (after a check that the account can still sign in without it), an
   * unbound one is bound.
   */
  private static final class PlatformBindClickListener implements View.OnClickListener {
    private final AccountProfileActivity activity;
    private final Platform platform;

    PlatformBindClickListener(AccountProfileActivity activity, Platform platform) {
      this.activity = activity;
      this.platform = platform;
    }

    @Override
    public void onClick(View view) {
      // Any platform that is not SINA or QQ reads the RENREN bind time.
      long bindTime = platform == Platform.SINA ? AccountConfig.getActiveSina()
          : platform == Platform.QQ ? AccountConfig.getActiveQQ() : AccountConfig.getActiveRenren();
      if (bindTime == 0) {
        startBind(activity, platform);
      } else if (!AccountConfig.isWDJTelValidated() && !AccountConfig.isWDJEmailValidated()) {
        showVerificationNeededDialog(activity);
      } else {
        showUnbindDialog(activity, platform.name());
      }
    }
  }

  private static final class RefreshRunnable implements Runnable {
    private final AccountProfileActivity activity;

    RefreshRunnable(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void run() {
      activity.refreshBindState();
    }
  }

  private static final class BindFailureRunnable implements Runnable {
    private final AccountProfileActivity activity;
    private final WandouResponse error;

    BindFailureRunnable(AccountProfileActivity activity, WandouResponse error) {
      this.activity = activity;
      this.error = error;
    }

    @Override
    public void run() {
      activity.showFailure(activity.getString(R.string.account_bind_failure), error);
      activity.refreshBindState();
    }
  }

  /** Unbinds the platform on a worker thread; its binding is cleared when the service agrees. */
  private static final class UnbindConfirmListener implements DialogInterface.OnClickListener {
    private final AccountProfileActivity activity;
    private final String target;

    UnbindConfirmListener(AccountProfileActivity activity, String target) {
      this.activity = activity;
      this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      // Cleared before the thread starts, so a failure reports the unbind failure text.
      resetUnbinding(activity, false);
      new Thread() {
        @Override
        public void run() {
          final AccountResponse response =
              AccountManager2.getInstance().getAccount().unbindAccount(target);
          // A bind time is zeroed only on success. A target that matches neither SINA nor QQ
          // clears RENREN.
          if (succeeded(response)) {
            if (Platform.SINA.name().equals(target)) {
              AccountConfig.setActiveSina(0);
            } else if (Platform.QQ.name().equals(target)) {
              AccountConfig.setActiveQQ(0);
            } else {
              AccountConfig.setActiveRenren(0);
            }
          }
          // The result is handed back to the main thread, which then touches the views and
          // dialogs.
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (succeeded(response)) {
                activity.onRequestSuccess("UNBIND");
              } else {
                activity.showRequestError(toResponse(response));
              }
            }
          });
        }
      }.start();
    }
  }

  private static final class UnbindCancelListener implements DialogInterface.OnClickListener {
    private final AccountProfileActivity activity;

    UnbindCancelListener(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }

  /** Asks the service to send the activation code (phone) or mail (email). */
  private static final class ActivationThread extends Thread {
    private final AccountProfileActivity activity;
    private final String account;
    private final String type;

    ActivationThread(AccountProfileActivity activity, String account, String type) {
      this.activity = activity;
      this.account = account;
      this.type = type;
    }

    @Override
    public void run() {
      // Only a false return is handled. On true, the verify dialog stays open and waits for the
      // code or confirmation.
      if (!AccountManager2.getInstance().getAccount().activeAccount(account, type)) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (activity.verifyDialog != null) {
              activity.verifyDialog.dismiss();
            }
            resetBinding(activity, false);
            // Passes null, so the failure has no service error to show.
            activity.showRequestError(null);
          }
        });
      }
    }
  }

  /**
   * A phone is verified with the code typed into the dialog; an email by reading the profile again,
   * which tells whether the mail's link was followed.
   */
  private static final class VerifyConfirmListener implements View.OnClickListener {
    private final AccountProfileActivity activity;
    private final String account;
    private final String waitingText;

    VerifyConfirmListener(AccountProfileActivity activity, String account, String waitingText) {
      this.activity = activity;
      this.account = account;
      this.waitingText = waitingText;
    }

    @Override
    public void onClick(View view) {
      EditText codeText = (EditText) activity.verifyDialog.findViewById(R.id.account_captcha_edit);
      // Empty when the dialog has no code field; the email path never uses the code.
      final String code = codeText == null ? "" : codeText.getText().toString();
      activity.progressDialog = ProgressDialog.show(activity, "", waitingText);
      new Thread() {
        @Override
        public void run() {
          // An "@" marks the account as an email. Emails are checked by fetching the profile
          // again; phones send the typed code.
          final AccountResponse response = account.contains("@")
              ? AccountManager2.getInstance().getAccount().getProfileSync("", FIELDS.BASIC_SOCIAL)
              : AccountManager2.getInstance().getAccount().verifyActiveCode(code, account);
          final boolean verified = succeeded(response)
              && (!account.contains("@") || AccountConfig.isWDJEmailValidated());
          if (verified && !account.contains("@")) {
            // Set on the worker thread before the UI refresh in onRequestSuccess reads it.
            AccountConfig.setWDJTelValidated(true);
          }
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // This is the spinner assigned in onClick above, before the thread started.
              activity.progressDialog.dismiss();
              resetBinding(activity, false);
              if (verified) {
                activity.onRequestSuccess("ACTIVE");
              } else {
                activity.showRequestError(toResponse(response));
              }
              // Cleared after the outcome is shown, so showRequestError above still chose the
              // activation text.
              resetUnbinding(activity, false);
            }
          });
        }
      }.start();
    }
  }

  private static final class VerifyCancelListener implements View.OnClickListener {
    private final AccountProfileActivity activity;

    VerifyCancelListener(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.verifyDialog.dismiss();
      // Both flags are cleared, so the next tap on a verify button can start a new activation.
      resetBinding(activity, false);
      resetUnbinding(activity, false);
    }
  }

  private static final class VerificationNeededListener implements DialogInterface.OnClickListener {
    private final AccountProfileActivity activity;

    VerificationNeededListener(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }

  /** A checked box shows the user's lists to others: the privacy status is its opposite. */
  private static final class PrivacyCheckListener implements View.OnClickListener {
    private final AccountProfileActivity activity;

    PrivacyCheckListener(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      // The stored status is the inverse of the box: checked stores false, unchecked stores true.
      AccountPrivacyManager.getInstance().setPrivacyStatus(!activity.privacyCheckBox.isChecked());
    }
  }

  /** Reads the service's profile answer; a refused one is an error of the service. */
  private static final class ProfileResponseCallback
      implements Processor<String, AccountBean, ExecutionException> {
    private final AccountProfileActivity activity;

    ProfileResponseCallback(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public AccountBean process(String content) throws ExecutionException {
      // A body that parses to null, or a response with an error or no member, becomes an
      // ExecutionException carrying the service message.
      AccountResponse response = new Gson().fromJson(content, AccountResponse.class);
      if (!succeeded(response) || response.getMember() == null) {
        throw new ExecutionException(new IllegalStateException(
            response == null ? "no profile" : response.getMsg()));
      }
      return response.getMember();
    }
  }

  /** The fresh profile is stored, then the screen is drawn again from it. */
  private static final class ProfileExecuteCallback implements DiskCache.Callback<AccountBean> {
    private final AccountProfileActivity activity;

    ProfileExecuteCallback(AccountProfileActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onSuccess(AccountBean account) {
      // The account is stored even while the activity is finishing; only the view updates are
      // skipped.
      AccountUtils.updateAccount(account);
      if (activity.isFinishing()) {
        return;
      }
      activity.refreshNickname();
      activity.refreshAccountInfo();
      activity.loadAvatar();
      // Called last; it also saves the social bind times and posts the bind-button redraw.
      updateSocialBindings(activity, account);
    }

    @Override
    public void onFailure(ExecutionException error) {
    }
  }
}
