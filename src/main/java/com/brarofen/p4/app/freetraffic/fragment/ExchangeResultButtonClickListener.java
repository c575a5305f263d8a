package com.brarofen.p4.app.freetraffic.fragment;

import android.view.View;

import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;

/**
 * The result page's button goes back to the exchange home, to exchange again.
 */
final class ExchangeResultButtonClickListener implements View.OnClickListener {

  private final ExchangeResultFragment fragment;

  ExchangeResultButtonClickListener(ExchangeResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    FreeTrafficExchangeActivity.launch(fragment.getActivity(), null, null);
  }
}
