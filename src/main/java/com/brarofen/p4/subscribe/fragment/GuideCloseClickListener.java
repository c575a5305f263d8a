package com.brarofen.p4.subscribe.fragment;

import android.view.View;

import com.brarofen.utils.ActivityUtils;

/** The guide's close button closes its screen. */
final class GuideCloseClickListener implements View.OnClickListener {

  private final SubscribeGuideFragment fragment;

  GuideCloseClickListener(SubscribeGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (ActivityUtils.isAlive(fragment.getActivity())) {
      fragment.getActivity().finish();
    }
  }
}
