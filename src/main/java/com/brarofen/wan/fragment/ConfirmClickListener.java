package com.brarofen.wan.fragment;

import android.view.View;

import com.brarofen.wan.utils.LogHelper;

/**
 * "Allow" on the contacts page: logged, then the dialog closes.
 */
final class ConfirmClickListener implements View.OnClickListener {

  private final UseContactsFragment fragment;

  ConfirmClickListener(UseContactsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    LogHelper.clickRequestUploadContacts(LogHelper.DialogClickType.CONFIRM,
        LogHelper.RequestUploadContactsEntrance.REGISTER_DIALOG);
    if (fragment.hostListener != null) {
      fragment.hostListener.onPageSwitch(0);
    }
  }
}
