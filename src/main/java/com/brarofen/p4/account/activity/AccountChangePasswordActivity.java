package com.brarofen.p4.account.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixvilin.R;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.p4.account.manager.AccountManager2;

import java.util.concurrent.Callable;

/** Changes the signed-in account's password: the old one, then the new one. */
public class AccountChangePasswordActivity extends AccountBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.account_change_password);
    setContentView(R.layout.account_edit_form);
    final EditText oldInput = (EditText) findViewById(R.id.account_edit_first);
    final EditText newInput = (EditText) findViewById(R.id.account_edit_second);
    oldInput.setHint(R.string.account_old_password_hint);
    newInput.setHint(R.string.account_new_password_hint);
    oldInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    newInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    newInput.setVisibility(View.VISIBLE);
    findViewById(R.id.account_edit_submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final String oldPassword = oldInput.getText().toString();
        final String newPassword = newInput.getText().toString();
        runRequest("CHANGE_PASSWORD_TAG", new Callable<AccountResponse>() {
          @Override
          public AccountResponse call() {
            return AccountManager2.getInstance().getAccount().changePassword(oldPassword,
                newPassword);
          }
        });
      }
    });
  }

  @Override
  void showRequestError(WandouResponse error) {
    showFailure(getString(R.string.account_modify_failure), error);
  }

  @Override
  void onRequestSuccess(String tag) {
    setResult(RESULT_OK);
    finish();
  }
}
