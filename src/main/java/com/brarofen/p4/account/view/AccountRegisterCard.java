/*
 * A phone-number registration card. After inflation it wires its buttons, prefills the device
 * phone number and builds an AccountProcesser around a shared AccountParams. On commit it converts
 * the typed text, validates it as a telephone number, and then either shows an error dialog or
 * shows a progress dialog and runs OneKeyRegisterRunnable on ThreadPool. The task reports back
 * through RegisterProcessListener, which dismisses the progress dialog. On success it completes
 * registration; on failure it reopens the account activity on the telephone register page and
 * finishes the current one. The card must be hosted in an Activity context, because getContext()
 * is cast to Activity in several places.
 */
package com.brarofen.p4.account.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.account.AccountErrorResponse;
import com.brarofen.account.AccountParams;
import com.brarofen.account.AccountProcesser;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.RegisterSource;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.account.listener.IAccountProcessListener;
import com.brarofen.account.runnable.OneKeyRegisterRunnable;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.util.ChineseUtils;
import com.brarofen.account.widget.AccountEditText;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.activity.PhoenixAccountActivity;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.manager.AccountSyncHelper;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.log.LogHelper2;

import org.apache.http.message.BasicNameValuePair;

public class AccountRegisterCard extends RelativeLayout implements View.OnClickListener {
  private Button commitButton;
  private TextView legalLink;

  AccountEditText usernameInput;
  ImageButton clearButton;

  private ProgressDialog progressDialog;
  private AccountProcesser accountProcesser;
  /**
   * Default used until setSource is called; the register task and the analytics event both read
   * it.
   */
  private String source = "unknown";
  /**
   * Given to the processor in onFinishInflate; setSource later mutates this same instance, so a
   * source set after inflation still reaches the processor.
   */
  private AccountParams accountParams;
  /**
   * One listener instance serves every register request this card starts.
   */
  private final RegisterProcessListener registerListener = new RegisterProcessListener();

  public void setCommitButtonText(String text) {
    if (commitButton != null) {
      commitButton.setText(text);
    }
  }

  private final TextWatcher textWatcher = new UsernameTextWatcher(this);

  final class RegisterProcessListener implements IAccountProcessListener {
    public void onFailure(WandouResponse errorResponse) {
      // The processor's default failure handling runs first, and only then is the progress dialog
      // dismissed.
      accountProcesser.defaultRegisterFailureProcess(errorResponse);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
      // The account activity is reopened on the TEL_REGISTER page, carrying the error and the
      // typed username, only when there is an error response and readable input text; the current
      // activity is finished in either case.
      if (errorResponse != null && usernameInput != null && usernameInput.getText() != null) {
        AccountParams accountParams = new AccountParams(source);
        accountParams.setAccountErrorResponse(new AccountErrorResponse(errorResponse));
        accountParams.setUsername(usernameInput.getText().toString());
        accountParams.setPage(AccountParams.Page.TEL_REGISTER);
        AccountHelper.showAccountActivity((Activity) getContext(), AccountManager2.getInstance().getAccountManager(), accountParams, PhoenixAccountActivity.class);
      }
      Activity activity = (Activity) getContext();
      if (activity != null) activity.finish();
    }

    /**
     * No-op; only the two-argument success callback does any work.
     */
    public void onSuccess(AccountBean accountBean) {}

    public void onSuccess(AccountBean accountBean, String s) {
      accountProcesser.defaultRegisterSuccessProcesser(getContext(), false, true);
      if (progressDialog != null) {
        progressDialog.dismiss();
      }

      // The registered flag is set only when the source begins with the prefix from
      // AccountUtil.getSourcePrefix, so registrations started from other sources leave it
      // untouched.
      if (accountParams != null && accountParams.getSource().startsWith(AccountUtil.getSourcePrefix(getContext()))) {
        AccountSyncHelper.setRegistered(true);
      }

      // handleFinish picks the next step from the params and the TEL_REGISTER finish type.
      AccountUtil.handleFinish(accountParams, AccountParamConstants.FinishType.TEL_REGISTER, getContext());
    }

    public void onCancel() {
      // On cancel the processor's default cancel handling runs and the dialog is closed, but the
      // activity is left open, unlike on failure.
      accountProcesser.defaultRegisterCancelProcess();
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
  }

  @SuppressWarnings("unused")
  public AccountRegisterCard(Context context) {
    super(context);
  }

  @SuppressWarnings("unused")
  public AccountRegisterCard(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unused")
  public AccountRegisterCard(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * May be called before or after inflation: it creates the params lazily and otherwise updates
   * the existing object in place.
   */
  public final void setSource(String source) {
    this.source = source;
    if (accountParams == null) {
      accountParams = new AccountParams(this.source);
    }
    accountParams.setSource(this.source);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.account_register_commit) {
        boolean dismiss = true;
        String errMsg = null;
        // The text is converted before anything else, so status update, validation, error report
        // and register request all see the converted value; setText here also fires the text
        // watcher.
        usernameInput.setText(ChineseUtils.chiToLetter(usernameInput.getText().toString()));
        accountProcesser.updateStutas(usernameInput.getText().toString(), true);
        // Content and status types are set before isValid so validation applies the
        // telephone-register rules.
        usernameInput.setContentType(AccountEditText.ContentType.TELEPHONE);
        usernameInput.setStatusType(AccountEditText.StatusType.REGISTER);
        errMsg = usernameInput.isValid();
        // A non-empty message blocks submission: the error is sent through sendErrMsgToMuce with
        // the TELEPHONE source name, and an alert titled with the register-failure string is
        // shown.
        if (!TextUtils.isEmpty(errMsg)) {
          dismiss = false;
          accountProcesser.sendErrMsgToMuce(RegisterSource.TELEPHONE.name(), usernameInput.getText().toString(), source, errMsg);
          Activity activity = (Activity) getContext();
          if (activity != null) {
            AccountDialogUtils.createAlertDialog(activity, errMsg, getContext().getString(R.string.account_register_failure), new RegisterFailureDialogListener(this)).show();
          }
        }
      if (dismiss) {
        if (((Activity) getContext()) != null) {
          // Any earlier progress dialog is dismissed before being replaced, so a repeat submit
          // does not leave one on screen.
          if (progressDialog != null)
            progressDialog.dismiss();
          progressDialog = ProgressDialog.show((Activity) getContext(), "", getContext().getString(R.string.netop_submitting_register));
          progressDialog.show();
        }
        // Registration runs off the UI thread on the shared pool; its outcome arrives through
        // registerListener.
        OneKeyRegisterRunnable onKeyRegisterRunnable = new OneKeyRegisterRunnable(usernameInput.getText().toString(), source, "", "REGISTER_TAG", registerListener, AccountManager2.getInstance().getAccountManager());
        ThreadPool.execute(onKeyRegisterRunnable);
      }
      // The analytics event is sent on every commit click, valid or not, and prefers the params'
      // source over the field.
      String source = this.source;
      if (accountParams != null) {
        source = accountParams.getSource();
      }
      Analytics.getInstance().onEvent("ui", "account", "account_button_click",
              LogHelper2.buildParams(new BasicNameValuePair[]{
                      new BasicNameValuePair("account_source", source),
                      new BasicNameValuePair("account_view_type", "account_game_show"),
                      new BasicNameValuePair("account_button_click_type", "game_create_account")})
      );
    } else if (id == R.id.account_clear) {
      // Clearing empties the input and hides the clear button until it is shown again.
      usernameInput.setText("");
      clearButton.setVisibility(View.GONE);
    } else if (id == R.id.dialog_register_legal_link) {
      try {
        // Opens the terms page in a browser; if no activity can handle the view intent, a toast is
        // shown using the application context.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("http://www.appstore.example/terms"));
        ((Activity) getContext()).startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Toast.makeText(PhoenixApplication.getAppContext(), R.string.no_browser, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // The processor is built with the application context but is handed the hosting Activity
    // through setParams.
    accountProcesser = new AccountProcesser(PhoenixApplication.getAppContext());
    // Params are created here only if setSource has not already done so.
    if (accountParams == null) {
      accountParams = new AccountParams(source);
    }
    accountProcesser.setParams(accountParams, (Activity) getContext());
    accountProcesser.setWdjAccountManager(AccountManager2.getInstance().getAccountManager());

    // The layout must contain all four ids, or the listener calls below would hit null views.
    commitButton = (Button) findViewById(R.id.account_register_commit);
    legalLink = (TextView) findViewById(R.id.dialog_register_legal_link);
    usernameInput = (AccountEditText) findViewById(R.id.account_register_username);
    clearButton = (ImageButton) findViewById(R.id.account_clear);

    commitButton.setOnClickListener(this);
    legalLink.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    // The watcher is attached before the prefill below, so it also sees the prefilled number.
    usernameInput.addTextChangedListener(textWatcher);

    String phoneNumber = AccountUtils.getPhoneNumber(getContext());
    // When a device number is known, it is prefilled and the clear button is shown; otherwise the
    // empty input takes focus.
    if (!TextUtils.isEmpty(phoneNumber)) {
      usernameInput.setText(phoneNumber);
      clearButton.setVisibility(View.VISIBLE);
    } else {
      usernameInput.requestFocus();
    }
  }
}
