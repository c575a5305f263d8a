package com.brarofen.p4.clean.fragment;

import android.view.View;

/** Goes to the deep clean: the files that are not recommended for cleaning. */
final class SwitchClickListener implements View.OnClickListener {

  private final CleanHomeFragment fragment;

  SwitchClickListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.updateStatus(CleanHomeFragment.ScanStatus.SCANNING_UNRECOMMEND);
  }
}
