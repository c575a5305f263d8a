package com.brarofen.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.account.R;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.account.util.AccountDialogUtils;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.account.widget.AccountEditText;

/**
 * The telephone registration page: one number, registered in one step (the service texts an
 * activation link), with a link to the login page. An error the params carry is shown on top.
 */
public class AccountRegisterFragment extends AccountBaseFragment implements View.OnClickListener {

  private AccountEditText usernameInput;
  private final AccountProcessListener registerListener = new AccountProcessListener();

  public static AccountRegisterFragment newInstance(Bundle arguments) {
    AccountRegisterFragment fragment = new AccountRegisterFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.account_sdk_register_fragment, container, false);
    usernameInput = (AccountEditText) contentView.findViewById(R.id.account_tel_register_username);
    usernameInput.setContentType(AccountEditText.ContentType.TELEPHONE);
    usernameInput.setStatusType(AccountEditText.StatusType.REGISTER);
    if (!TextUtils.isEmpty(accountParams.getUsername())) {
      usernameInput.setText(accountParams.getUsername());
    } else if (getActivity() != null) {
      String phoneNumber = AccountUtils.getPhoneNumber(getActivity());
      if (!TextUtils.isEmpty(phoneNumber)) {
        usernameInput.setText(phoneNumber);
      }
    }
    TextView errorView = (TextView) contentView.findViewById(R.id.account_tel_register_error);
    if (accountParams.getAccountErrorResponse() != null
        && !TextUtils.isEmpty(accountParams.getAccountErrorResponse().getMsg())) {
      errorView.setText(accountParams.getAccountErrorResponse().getMsg());
      errorView.setVisibility(View.VISIBLE);
    }
    contentView.findViewById(R.id.account_tel_register_button).setOnClickListener(this);
    contentView.findViewById(R.id.account_tel_register_to_login).setOnClickListener(this);
    onInflated();
    setActionBarTitle(getString(R.string.account_sdk_register));
    if (fragmentListener != null) {
      fragmentListener.onFragmentChanged(AccountParamConstants.FragmentType.REGISTER);
    }
    return contentView;
  }

  @Override
  public void onClick(View v) {
    if (onViewWidgetClickedListener != null) {
      onViewWidgetClickedListener.onViewWidgetClicked(v);
    }
    if (v.getId() == R.id.account_tel_register_to_login) {
      getSupportFragmentManager().beginTransaction().replace(R.id.account_fragment_layout,
          AccountLoginFragment.newInstance(getArguments()), "login").commit();
      return;
    }
    String errorMessage = usernameInput.isValid();
    if (!TextUtils.isEmpty(errorMessage)) {
      AccountDialogUtils.createAlertDialog(getActivity(), errorMessage,
          getString(R.string.account_sdk_register_failure), null).show();
      return;
    }
    if (onRegisterButtonClickedListener != null) {
      onRegisterButtonClickedListener.onRegisterButtonClicked();
    }
    if (wdjAccountManager == null) {
      return;
    }
    showProgressDialog(getString(R.string.account_sdk_netop_submitting_register));
    wdjAccountManager.oneKeyRegisterAsync(usernameInput.getText().toString().trim(),
        accountParams.getSource(), "", "register", registerListener);
  }

  @Override
  protected void onAccountSuccess(AccountBean dto, String success_msg) {
    if (wdjAccountManager != null) {
      wdjAccountManager.notifyLoginResult(AccountParamConstants.FinishType.TEL_REGISTER);
    }
    onFinish(AccountParamConstants.FinishType.TEL_REGISTER);
  }

  @Override
  protected void onAccountFailure(WandouResponse response) {
    showErrorMsg(response);
  }

  @Override
  protected void onAccountCancel() {
    if (getActivity() != null) {
      AccountDialogUtils.createAlertDialog(getActivity(),
          getString(R.string.account_sdk_netop_network_error),
          getString(R.string.account_sdk_register_failure), null).show();
    }
  }

  @Override
  void showErrorMsg(WandouResponse response) {
    if (getActivity() != null) {
      AccountDialogUtils.createAlertDialog(getActivity(),
          TextUtils.isEmpty(response.getMsg()) ? getString(R.string.account_sdk_netop_server_error)
              : response.getMsg(), getString(R.string.account_sdk_register_failure), null).show();
    }
  }
}
