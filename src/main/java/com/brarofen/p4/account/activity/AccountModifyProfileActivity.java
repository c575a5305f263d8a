package com.brarofen.p4.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.p4.account.manager.AccountManager2;

import java.util.concurrent.Callable;

/** Edits the signed-in account's nickname; a change is told with MODIFY_SUCCESS. */
public class AccountModifyProfileActivity extends AccountBaseActivity {

  private EditText nickInput;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.account_nick_label);
    setContentView(R.layout.account_edit_form);
    nickInput = (EditText) findViewById(R.id.account_edit_first);
    nickInput.setText(AccountConfig.getWDJNickName());
    findViewById(R.id.account_edit_submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final String nick = nickInput.getText().toString().trim();
        runRequest("MODIFY_NICK", new Callable<AccountResponse>() {
          @Override
          public AccountResponse call() {
            return AccountManager2.getInstance().getAccount().modifyNickName(nick);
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
    AccountConfig.setWDJNickName(nickInput.getText().toString().trim());
    sendBroadcast(new Intent("account.intent.action.MODIFY_SUCCESS"));
    setResult(RESULT_OK);
    finish();
  }
}
