package com.brarofen.account.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.account.AccountErrorType;
import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.Platform;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.helper.LogHelper;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.widget.AccountEditText;

import java.util.HashMap;

/**
 * The login page: username (telephone or email) and password, links to telephone registration
 * and password recovery, and Sina/QQ sign-in.
 */
public class AccountLoginFragment extends AccountBaseFragment implements View.OnClickListener {

  private AccountEditText usernameInput;
  private AccountEditText passwordInput;
  private final AccountProcessListener loginListener = new AccountProcessListener();

  public static AccountLoginFragment newInstance(Bundle arguments) {
    AccountLoginFragment fragment = new AccountLoginFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.account_sdk_login_fragment, container, false);
    usernameInput = (AccountEditText) contentView.findViewById(R.id.account_login_username);
    passwordInput = (AccountEditText) contentView.findViewById(R.id.account_login_password);
    passwordInput.setContentType(AccountEditText.ContentType.PASSWORD);
    if (!TextUtils.isEmpty(accountParams.getUsername())) {
      usernameInput.setText(accountParams.getUsername());
    }
    contentView.findViewById(R.id.account_login_button).setOnClickListener(this);
    contentView.findViewById(R.id.account_login_to_register).setOnClickListener(this);
    contentView.findViewById(R.id.account_login_forget_password).setOnClickListener(this);
    View sina = contentView.findViewById(R.id.account_login_sina);
    View qq = contentView.findViewById(R.id.account_login_qq);
    sina.setVisibility(accountParams.isShowSina() ? View.VISIBLE : View.GONE);
    qq.setVisibility(accountParams.isShowQQ() ? View.VISIBLE : View.GONE);
    sina.setOnClickListener(this);
    qq.setOnClickListener(this);
    onInflated();
    setActionBarTitle(getString(R.string.account_sdk_login));
    if (fragmentListener != null) {
      fragmentListener.onFragmentChanged(AccountParamConstants.FragmentType.LOGIN);
    }
    return contentView;
  }

  @Override
  public void onClick(View v) {
    if (onViewWidgetClickedListener != null) {
      onViewWidgetClickedListener.onViewWidgetClicked(v);
    }
    int id = v.getId();
    if (id == R.id.account_login_button) {
      login();
    } else if (id == R.id.account_login_to_register) {
      getSupportFragmentManager().beginTransaction().replace(R.id.account_fragment_layout,
          AccountRegisterFragment.newInstance(getArguments()), "register").commit();
    } else if (id == R.id.account_login_forget_password) {
      String url = String.format(V4ApiConstants.FORGET_PASSWORD_WITH_USERNAME,
          Uri.encode(usernameInput.getText().toString().trim()));
      getSupportFragmentManager().beginTransaction().replace(R.id.account_fragment_layout,
          WebViewFragment.newInstance(url, accountManagerKey), "forgetPassword")
          .addToBackStack(null).commit();
    } else if (id == R.id.account_login_sina || id == R.id.account_login_qq) {
      socialPlatform = id == R.id.account_login_sina ? Platform.SINA : Platform.QQ;
      if (wdjAccountManager != null) {
        wdjAccountManager.socialLogin(socialPlatform, getActivity(), socialLoginListener,
            accountParams.getSource());
      }
    }
  }

  private void login() {
    String username = usernameInput.getText().toString().trim();
    String password = passwordInput.getText().toString();
    AccountErrorType check = AccountUtils.checkAccountUsernameAndPassword(username, password);
    if (check != AccountErrorType.OK) {
      AccountDialogUtils.createAlertDialog(getActivity(),
          AccountEditText.getErrorMessage(getActivity(), check),
          getString(R.string.account_sdk_login_failure), null).show();
      return;
    }
    if (onLoginButtonClickedListener != null) {
      onLoginButtonClickedListener.onLoginButtonClicked();
    }
    if (wdjAccountManager == null) {
      return;
    }
    showProgressDialog(getString(R.string.account_sdk_netop_submitting_login));
    wdjAccountManager.loginAsync(username, password, "", accountParams.getSource(), "login",
        loginListener);
  }

  private void sendLoginLog(String status) {
    HashMap<String, String> extra = new HashMap<String, String>();
    extra.put("account_login_type", "account_wdj_login");
    extra.put("account_login_status", status);
    extra.put("account_login_src", accountParams.getSource());
    LogHelper.sendLog(wdjAccountManager, getActivity(), "ui.account.login", extra);
  }

  @Override
  protected void onAccountSuccess(AccountBean dto, String success_msg) {
    sendLoginLog("success");
    if (wdjAccountManager != null) {
      wdjAccountManager.notifyLoginResult(AccountParamConstants.FinishType.LOGIN);
    }
    onFinish(AccountParamConstants.FinishType.LOGIN);
  }

  @Override
  protected void onAccountFailure(WandouResponse response) {
    sendLoginLog("failed");
    showErrorMsg(response);
  }

  @Override
  protected void onAccountCancel() {
    if (getActivity() != null) {
      AccountDialogUtils.createAlertDialog(getActivity(),
          getString(R.string.account_sdk_netop_network_error),
          getString(R.string.account_sdk_login_failure), null).show();
    }
  }

  @Override
  void showErrorMsg(WandouResponse response) {
    if (getActivity() != null) {
      AccountDialogUtils.createAlertDialog(getActivity(),
          TextUtils.isEmpty(response.getMsg()) ? getString(R.string.account_sdk_netop_server_error)
              : response.getMsg(), getString(R.string.account_sdk_login_failure), null).show();
    }
  }
}
