/*
 * Shows a registration dialog that takes a phone number, with a three-page banner above the form.
 * onCreateView builds the account params and processor, wires one shared click listener, and
 * pre-fills the number, so it must run before startRegister, which reads usernameInput and
 * accountProcesser. startRegister validates the number and then either shows an alert or runs
 * OneKeyRegisterRunnable on the thread pool. Results come back through registerListener. Each
 * callback dismisses the progress dialog, and then either finishes through the account processor
 * or opens the telephone register page with the error and closes the host activity.
 */
package com.brarofen.wan.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountErrorResponse;
import com.brarofen.account.AccountParams;
import com.brarofen.account.AccountProcesser;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.RegisterSource;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.runnable.OneKeyRegisterRunnable;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.util.ChineseUtils;
import com.brarofen.account.widget.AccountEditText;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.utils.LogUtil;
import com.brarofen.wan.RegisterTracker;
import com.brarofen.wan.banner.RegisterBannerItem;
import com.brarofen.wan.views.RegisterBannerView;

import java.util.ArrayList;
import java.util.List;

public class DialogRegisterFragment
  extends Fragment
{
  /**
   * iconIds, titleIds and detailIds are parallel arrays, and the same index in each describes one
   * banner page. onCreateView loops up to iconIds.length, so the other two arrays need at least as
   * many entries.
   */
  private static final int[] iconIds;

  /**
   * Fills the three arrays so that index 0 is the download page, 1 the umbrella page and 2 the
   * gift page, each with its icon, title and detail.
   */
  static
  {
    int[] icons = new int[3];
    icons[0] = R.drawable.wan_register_tab_download;
    icons[1] = R.drawable.wan_register_tab_umbrella;
    icons[2] = R.drawable.wan_register_tab_gift;
    iconIds = icons;
    int[] titles = new int[3];
    titles[0] = R.string.wan_register_dialog_tab_title_download;
    titles[1] = R.string.wan_register_dialog_tab_title_umbrella;
    titles[2] = R.string.wan_register_dialog_tab_title_gift;
    titleIds = titles;
    int[] details = new int[3];
    details[0] = R.string.wan_register_dialog_tab_detail_download;
    details[1] = R.string.wan_register_dialog_tab_detail_umbrella;
    details[2] = R.string.wan_register_dialog_tab_detail_gift;
    detailIds = details;
  }

  public static void onReturnedToRegister() {
  	
  }
  private static final int[] titleIds;
  private static final int[] detailIds;

  private View rootView;
  private Button commitButton;
  private RelativeLayout hasAccountView;
  AccountEditText usernameInput;
  ImageButton clearButton;
  private Button quitButton;
  private RegisterBannerView bannerView;
  private TextView titleView;
  private TextView legalLinkView;
  AccountParams accountParams;
  AccountProcesser accountProcesser;
  /**
   * Set in onAttach only when the host activity implements DialogNavigator; otherwise it stays
   * null.
   */
  DialogNavigator hostListener;
  private int tabIndex = 0;
  /**
   * Passed to updateStutas together with the typed number at the start of each registration.
   */
  boolean autoLogin = true;
  /**
   * Created once for each registration attempt that passes validation, and dismissed by whichever
   * registerListener callback fires.
   */
  ProgressDialog progressDialog;
  /**
   * Tag carried into every AccountParams built here, the register runnable and the error report.
   */
  String source = "mario_register_dialog";
  /**
   * Handed to OneKeyRegisterRunnable, and it reaches this fragment's fields through its outer
   * instance.
   */
  final DialogRegisterFragment.RegisterProcessListener registerListener = new DialogRegisterFragment.RegisterProcessListener();

  private final TextWatcher textWatcher = new RegisterTextWatcher(this);

  private final View.OnClickListener clickListener = new RegisterClickListener(this);

  public static final DialogRegisterFragment newInstance()
  {
    return new DialogRegisterFragment();
  }

  // Opens the telephone register page with the server error, then closes the host activity
  static void showRegisterFailure(DialogRegisterFragment fragment, WandouResponse response)
  {
    // The page is opened only when there is a response and username text, but the activity below
    // is finished whenever the fragment is still attached.
    if ((response != null) && (fragment.usernameInput != null) && (fragment.usernameInput.getText() != null))
    {
      AccountParams params = new AccountParams(fragment.source);
      params.setAccountErrorResponse(new AccountErrorResponse(response));
      params.setUsername(fragment.usernameInput.getText().toString());
      params.setPage(AccountParams.Page.TEL_REGISTER);
      // Intent.FLAG_ACTIVITY_NEW_TASK is needed because the account page is
      // launched from the application context, not from an activity.
      params.setFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
      AccountUtil.openAccountPage(PhoenixApplication.getAppContext(), params);
    }
    Activity activity = fragment.getActivity();
    if (activity != null)
      activity.finish();
  }

  // Normalizes and validates the entered number, then starts the one-key registration
  static void startRegister(DialogRegisterFragment fragment)
  {
    // The text is rewritten first, so validation and the request both see the converted number.
    fragment.usernameInput.setText(ChineseUtils.chiToLetter(fragment.usernameInput.getText().toString()));
    fragment.accountProcesser.updateStutas(fragment.usernameInput.getText().toString(), fragment.autoLogin);
    // Content and status types are set before isValid, so the check uses telephone registration
    // rules.
    fragment.usernameInput.setContentType(AccountEditText.ContentType.TELEPHONE);
    fragment.usernameInput.setStatusType(AccountEditText.StatusType.REGISTER);
    // isValid returns an error message, and a null or empty result means the number passed.
    String errorMessage = fragment.usernameInput.isValid();
    boolean passed;
    if (!TextUtils.isEmpty(errorMessage))
    {
      // Reports the rejected number under the TELEPHONE source with this dialog's source tag.
      fragment.accountProcesser.sendErrMsgToMuce(RegisterSource.TELEPHONE.name(), fragment.usernameInput.getText().toString(), fragment.source, errorMessage);
      FragmentActivity activity = fragment.getActivity();
      if (activity != null)
        AccountDialogUtils.createAlertDialog(activity, errorMessage, fragment.getString(R.string.account_register_failure), new RegisterErrorDialogListener(fragment)).show();
      passed = false;
    }
    else
    {
      passed = true;
    }
    if (passed)
    {
      if (fragment.getActivity() != null)
      {
        // A previous dialog is dismissed first, so repeated submits don't stack progress dialogs.
        if (fragment.progressDialog != null)
          fragment.progressDialog.dismiss();
        fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "", PhoenixApplication.getAppContext().getString(R.string.netop_submitting_register));
        fragment.progressDialog.show();
      }
      // Registration runs off the UI thread with the number, the source, an empty string, a fixed
      // tag, the listener and the shared account manager, and its outcome arrives through
      // registerListener.
      ThreadPool.execute(new OneKeyRegisterRunnable(fragment.usernameInput.getText().toString(), fragment.source, "", "REGISTER_TAG", fragment.registerListener, AccountManager2.getInstance().getAccountManager()));
      // Marks the start for RegisterTracker and logs it under the register-dialog entrance.
      RegisterTracker.setRegisterStarted(true);
      LogUtil.logRegister(true, LogUtil.RegisterEntrance.REGISTER_DIALOG);
    }
  }

  /**
   * Ignores its argument and always returns the application context.
   */
  static Context appContext(DialogRegisterFragment fragment)
  {
    return PhoenixApplication.getAppContext();
  }

  /**
   * Opens the account login page. The params built here are the ones passed to openAccountPage.
   */
  static void openLogin(DialogRegisterFragment fragment)
  {
    AccountParams params = new AccountParams(fragment.source);
    params.setPage(AccountParams.Page.LOG_IN);
    // The new-task flag is needed because the page is started from the application context.
    params.setFlag(Intent.FLAG_ACTIVITY_NEW_TASK);
    AccountUtil.openAccountPage(PhoenixApplication.getAppContext(), params);
  }

  public final void setTabIndex(int tabIndex)
  {
    this.tabIndex = tabIndex;
  }

  /**
   * The ClassCastException is swallowed, so a host that does not implement DialogNavigator still
   * works, but hostListener stays null.
   */
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.hostListener = ((DialogNavigator)activity);
      return;
    }
    catch (ClassCastException ignored)
    {
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.wan_dialog_register, container, false);
    Bundle arguments = getArguments();
    // Params come from the fragment arguments when present. When the arguments or the parcelable
    // are missing, fresh params built from source are used instead.
    if (arguments != null)
      this.accountParams = ((AccountParams)arguments.getParcelable("ixvilin.intent.extra.ACCOUNT_PARAMS"));
    this.accountProcesser = new AccountProcesser(PhoenixApplication.getAppContext());
    if (this.accountParams == null)
      this.accountParams = new AccountParams(this.source);
    // The processor receives the params and the current activity before any listener can trigger
    // registration.
    this.accountProcesser.setParams(this.accountParams, getActivity());
    this.accountProcesser.setWdjAccountManager(AccountManager2.getInstance().getAccountManager());
    this.commitButton = ((Button)this.rootView.findViewById(R.id.dialog_register_commit));
    this.usernameInput = ((AccountEditText)this.rootView.findViewById(R.id.dialog_register_username));
    this.clearButton = ((ImageButton)this.rootView.findViewById(R.id.dialog_register_clear));
    this.quitButton = ((Button)this.rootView.findViewById(R.id.dialog_register_quit));
    this.hasAccountView = ((RelativeLayout)this.rootView.findViewById(R.id.dialog_register_has_account));
    this.legalLinkView = ((TextView)this.rootView.findViewById(R.id.dialog_register_legal_link));
    this.titleView = ((TextView)this.rootView.findViewById(R.id.wan_register_dialog_register_title));
    this.bannerView = ((RegisterBannerView)this.rootView.findViewById(R.id.mario_register_dialog_scroll_pic));
    RegisterBannerView banner = this.bannerView;
    List<RegisterBannerItem> banners = new ArrayList<RegisterBannerItem>();
    // Builds one banner item per index. For example, i = 0 pairs the download title, its detail
    // text and the download icon.
    for (int i = 0; i < iconIds.length; i++)
      banners.add(new RegisterBannerItem(getString(titleIds[i]), getString(detailIds[i]), iconIds[i]));
    banner.setBanners(banners);
    // All five clickable views share one listener instance that holds this fragment.
    this.commitButton.setOnClickListener(this.clickListener);
    this.clearButton.setOnClickListener(this.clickListener);
    this.legalLinkView.setOnClickListener(this.clickListener);
    this.quitButton.setOnClickListener(this.clickListener);
    this.hasAccountView.setOnClickListener(this.clickListener);
    // Pre-fills the field with the device's own number when one is available, places the cursor at
    // the end and shows the clear button.
    String phoneNumber = AccountUtils.getPhoneNumber(PhoenixApplication.getAppContext());
    if (!TextUtils.isEmpty(phoneNumber))
    {
      this.usernameInput.setText(phoneNumber);
      this.usernameInput.setSelection(phoneNumber.length());
      this.clearButton.setVisibility(View.VISIBLE);
    }
    else
    {
      this.usernameInput.requestFocus();
    }
    // The watcher is added after the pre-fill, so setting the device number does not fire it.
    this.usernameInput.addTextChangedListener(this.textWatcher);
    this.usernameInput.setOnEditorActionListener(new RegisterEditorActionListener(this));
    return this.rootView;
  }

  /**
   * Receives the outcome of OneKeyRegisterRunnable. Each handler checks progressDialog for null
   * before dismissing it, because the dialog is only created while the fragment is attached.
   */
  final class RegisterProcessListener
    implements IAccountProcessListener
  {
    RegisterProcessListener()
    {
    }

    public final void onCancel()
    {
      DialogRegisterFragment.this.accountProcesser.defaultRegisterCancelProcess();
      if (DialogRegisterFragment.this.progressDialog != null)
        DialogRegisterFragment.this.progressDialog.dismiss();
    }

    /**
     * Runs the processor's default failure handling, then opens the telephone register page with
     * the response and closes the host activity.
     */
    public final void onFailure(WandouResponse response)
    {
      DialogRegisterFragment.this.accountProcesser.defaultRegisterFailureProcess(response);
      if (DialogRegisterFragment.this.progressDialog != null)
        DialogRegisterFragment.this.progressDialog.dismiss();
      DialogRegisterFragment.showRegisterFailure(DialogRegisterFragment.this, response);
    }

    /**
     * Success handling lives in the two-argument overload below.
     */
    public final void onSuccess(AccountBean bean)
    {
    }

    /**
     * Runs the processor's default success handling with the current activity, then finishes
     * through AccountUtil with the TEL_REGISTER finish type.
     */
    public final void onSuccess(AccountBean bean, String extra)
    {
      DialogRegisterFragment.this.accountProcesser.defaultRegisterSuccessProcesser(DialogRegisterFragment.this.getActivity(), false, true);
      if (DialogRegisterFragment.this.progressDialog != null)
        DialogRegisterFragment.this.progressDialog.dismiss();
      AccountUtil.handleFinish(DialogRegisterFragment.this.accountParams, AccountParamConstants.FinishType.TEL_REGISTER, PhoenixApplication.getAppContext());
    }
  }
}
