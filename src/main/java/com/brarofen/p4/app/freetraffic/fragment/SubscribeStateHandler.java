package com.brarofen.p4.app.freetraffic.fragment;

import android.view.View;

import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;

/**
 * The dashboard's button opens the exchange home, where the traffic is shown and exchanged.
 */
final class SubscribeStateHandler implements View.OnClickListener {

  private final FreeTrafficAppListFragment fragment;

  SubscribeStateHandler(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    FreeTrafficExchangeActivity.launch(fragment.getActivity(), null, null);
  }
}
