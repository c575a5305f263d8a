package com.brarofen.wan.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.account.constants.V4ApiConstants;
import com.brarofen.wan.utils.LogHelper;

/**
 * The register dialog's buttons: register, clear the number, read the terms, quit, or go to the
 * login page for those who have an account.
 */
final class RegisterClickListener implements View.OnClickListener {

  private final DialogRegisterFragment fragment;

  RegisterClickListener(DialogRegisterFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.dialog_register_commit) {
      DialogRegisterFragment.startRegister(fragment);
    } else if (id == R.id.dialog_register_clear) {
      fragment.usernameInput.setText("");
    } else if (id == R.id.dialog_register_legal_link) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(V4ApiConstants.ACCOUNT_USER_LEGAL_URL));
      try {
        v.getContext().startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // no browser
      }
    } else if (id == R.id.dialog_register_quit) {
      LogHelper.clickRegisterDialogAfterGuide(LogHelper.DialogClickType.CANCEL);
      close();
    } else if (id == R.id.dialog_register_has_account) {
      LogHelper.clickLoginInRegisterDialog();
      DialogRegisterFragment.openLogin(fragment);
      close();
    }
  }

  private void close() {
    if (fragment.hostListener != null) {
      fragment.hostListener.onPageSwitch(0);
    } else if (fragment.getActivity() != null) {
      fragment.getActivity().finish();
    }
  }
}
