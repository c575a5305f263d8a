package com.brarofen.wan.fragment;

import android.view.View;

import com.brarofen.wan.utils.LogHelper;

/**
 * "Not now" on the contacts page: logged, then the dialog closes.
 */
final class DenyClickListener implements View.OnClickListener {

  private final UseContactsFragment fragment;

  DenyClickListener(UseContactsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    LogHelper.clickRequestUploadContacts(LogHelper.DialogClickType.CANCEL,
        LogHelper.RequestUploadContactsEntrance.REGISTER_DIALOG);
    if (fragment.hostListener != null) {
      fragment.hostListener.onPageSwitch(0);
    }
  }
}
