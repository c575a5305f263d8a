package com.brarofen.p4.clean.fragment;

import android.view.View;

/** The clean button: cleans the checked garbage, only the recommended one on its result. */
final class ActionClickListener implements View.OnClickListener {

  private final CleanHomeFragment fragment;

  ActionClickListener(CleanHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (!fragment.cleaning) {
      fragment.scan(fragment.status == CleanHomeFragment.ScanStatus.RECOMMEND_RESULT);
    }
  }
}
