/*
 * Hosts the account fragments. It hands each lifecycle event (create, configuration change,
 * activity result, destroy, key press) to matching static helpers in AccountActivityUtils. It also
 * implements the fragment callback interfaces, so fragments read screen settings from it and close
 * it through it.
 */
package com.brarofen.account.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;

import com.brarofen.account.AccountParams;
import com.brarofen.account.constants.AccountParamConstants;
import com.brarofen.account.fragment.AccountBaseFragment;
import com.brarofen.account.util.AccountActivityUtils;

public class AccountActivity extends FragmentActivity implements AccountBaseFragment.IAccountCycleListener,
    AccountBaseFragment.IAccountViewConfigure {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the helper works on an activity whose base setup is already
    // done.
    AccountActivityUtils.onCreate(this);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AccountActivityUtils.onConfigurationChanged(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)  {
    super.onActivityResult(requestCode, resultCode, data);
    // The base class handles the result first, then the helper gets the same request and result
    // codes.
    AccountActivityUtils.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onDestroy() {
    // The helper cleans up before super.onDestroy, while the activity is still whole.
    AccountActivityUtils.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean isShowRegisterTerms() {
    // Terms are never shown on the register screen.
    return false;
  }

  @Override
  public boolean isShowLoginTerms() {
    // Terms are never shown on the login screen.
    return false;
  }

  @Override
  public void onAccountFinish(Context context, AccountParamConstants.FinishType finishType,
      AccountParams accountParams) {
    // Every finish type closes the activity the same way; finishType and accountParams are
    // ignored.
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // If the helper consumes the key, this returns true; otherwise the default key handling runs.
    return AccountActivityUtils.onKeyDown(this, keyCode, event) ? true : super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Returns true without calling super, so the menu is always shown with no base preparation.
    return true;
  }

}
