package com.brarofen.p4.music.fragment;

import android.view.View;

import com.brarofen.p4.tips.ErrorTipsHelper;

/** The error tip's retry: the tip goes and the detail loads again. */
final class RetryListener implements View.OnClickListener {
  private final BlurHeaderDetailFragment fragment;

  RetryListener(BlurHeaderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ErrorTipsHelper.hideErrorTips(fragment.getView());
    fragment.reload();
  }
}
