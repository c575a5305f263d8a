/*
 * Hosts a dialog-style register flow that swaps a register fragment and a contacts fragment in one
 * container, driven by page indices the fragments send through DialogNavigator. The
 * canFinishOnBack flag tracks which fragment is showing, so the back key either closes the
 * activity or returns from contacts to the register fragment. The activity also closes itself on
 * any resume once an auth value is present.
 */
package com.brarofen.wan.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.wan.fragment.DialogNavigator;
import com.brarofen.wan.fragment.DialogRegisterFragment;
import com.brarofen.wan.fragment.UseContactsFragment;
import com.brarofen.wan.utils.LogHelper;

public class DialogRegisterActivity extends FragmentActivity implements DialogNavigator {

  private UseContactsFragment contactsFragment;
  private DialogRegisterFragment registerFragment;
  /**
   * True while the register fragment is showing; it is set false only when the contacts page
   * opens.
   */
  private boolean canFinishOnBack = true;

  @Override
  public final void onPageSwitch(int index) {
    // Index 0 closes the activity, 1 shows contacts, and 2 and 3 show the register fragment on
    // tabs 1 and 2; any other index builds a transaction that is never committed.
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.register_dialog_fade_in, R.anim.register_dialog_fade_out);
    if (index == 0) {
      finish();
    } else if (index == 1) {
      transaction.replace(R.id.dialog_register_container, contactsFragment);
      transaction.addToBackStack(null);
      // commitAllowingStateLoss lets the switch happen even after the activity state is saved, at
      // the cost of losing the change if the activity is restored.
      transaction.commitAllowingStateLoss();
      canFinishOnBack = false;
    } else if (index == 2) {
      transaction.replace(R.id.dialog_register_container, registerFragment);
      transaction.commitAllowingStateLoss();
      canFinishOnBack = true;
      registerFragment.setTabIndex(1);
      DialogRegisterFragment.onReturnedToRegister();
    } else if (index == 3) {
      transaction.replace(R.id.dialog_register_container, registerFragment);
      transaction.commitAllowingStateLoss();
      canFinishOnBack = true;
      registerFragment.setTabIndex(2);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wan_dialog_register_container);
    registerFragment = DialogRegisterFragment.newInstance();
    contactsFragment = UseContactsFragment.newInstance();
    // show the register fragment first
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
    transaction.replace(R.id.dialog_register_container, registerFragment);
    transaction.commit();

    LogHelper.showRegisterDialogAfterGuide();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (canFinishOnBack) {
        LogHelper.clickRegisterDialogAfterGuide(LogHelper.DialogClickType.BACK);
        finish();
      } else {
        LogHelper.clickRequestUploadContacts(LogHelper.DialogClickType.BACK, LogHelper.RequestUploadContactsEntrance.REGISTER_DIALOG);
        // Back from contacts is handled by hand rather than by popping the back stack: the
        // register fragment is added back and contacts is removed, landing on tab 1.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.add(R.id.dialog_register_container, registerFragment);
        transaction.remove(contactsFragment);
        transaction.commit();
        canFinishOnBack = true;
        registerFragment.setTabIndex(1);
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return result;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A non-empty auth value on any resume closes the dialog.
    if (!TextUtils.isEmpty(AccountConfig.getWDJAuth())) {
      finish();
    }
  }

}
