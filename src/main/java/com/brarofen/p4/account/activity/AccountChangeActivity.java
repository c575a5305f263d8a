package com.brarofen.p4.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.account.dto.AccountResponse;
import com.brarofen.account.dto.WandouResponse;
import com.brarofen.p4.account.manager.AccountManager2;

import java.util.concurrent.Callable;

/**
 * Changes the signed-in account's phone number or email, as the extra
 * "ixvilin.intent.extra_ACCOUNT_BIND_TYPE" says ("tel" or "email").
 */
public class AccountChangeActivity extends AccountBaseActivity {

  private boolean telephone;
  private EditText input;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    telephone = "tel".equals(getIntent().getStringExtra("ixvilin.intent.extra_ACCOUNT_BIND_TYPE"));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(
        telephone ? R.string.account_change_tel : R.string.account_change_email);
    setContentView(R.layout.account_edit_form);
    input = (EditText) findViewById(R.id.account_edit_first);
    input.setText(telephone ? AccountConfig.getWDJTelephone() : AccountConfig.getWDJEmail());
    findViewById(R.id.account_edit_submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final String value = input.getText().toString().trim();
        runRequest(telephone ? "CHANGE_TEL" : "CHANGE_EMAIL", new Callable<AccountResponse>() {
          @Override
          public AccountResponse call() {
            return AccountManager2.getInstance().getAccount()
                .changeProfile(telephone ? "telephone" : "email", value);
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
    String value = input.getText().toString().trim();
    if (telephone) {
      AccountConfig.setWDJTelephone(value);
    } else {
      AccountConfig.setWDJEmail(value);
    }
    setResult(RESULT_OK);
    finish();
  }
}
