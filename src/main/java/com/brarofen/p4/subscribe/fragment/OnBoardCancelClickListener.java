package com.brarofen.p4.subscribe.fragment;

import android.view.View;

import com.brarofen.utils.ActivityUtils;

/**
 * The on-board screen's close button: leaves without subscribing.
 */
final class OnBoardCancelClickListener implements View.OnClickListener {

  private final SubscribeOnBoardFragment fragment;
  private final View cancelView;

  OnBoardCancelClickListener(SubscribeOnBoardFragment fragment, View cancelView) {
    this.fragment = fragment;
    this.cancelView = cancelView;
  }

  @Override
  public void onClick(View view) {
    cancelView.setEnabled(false);
    if (ActivityUtils.isAlive(fragment.getActivity())) {
      fragment.getActivity().finish();
    }
  }
}
