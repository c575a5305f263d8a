package com.brarofen.xibaibai.fragment;

import android.view.View;

/**
 * The wash button: starts a wash, or shares the result once the wash found nothing; the rewash
 * button starts a wash.
 */
final class StartWashClickListener implements View.OnClickListener {

  private final XibaibaiHomePageFragment fragment;

  StartWashClickListener(XibaibaiHomePageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (view.getTag() == XibaibaiHomePageFragment.ButtonState.SHOW_OFF) {
      XibaibaiHomePageFragment.shareWashResult(fragment);
    } else {
      XibaibaiHomePageFragment.startWash(fragment);
    }
  }
}
