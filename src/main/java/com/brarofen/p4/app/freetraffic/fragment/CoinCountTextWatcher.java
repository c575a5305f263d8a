package com.brarofen.p4.app.freetraffic.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixvilin.R;

/**
 * Takes the entered number of coins; the exchange button is enabled only while the traffic pays
 * for at least one and for all of them.
 */
final class CoinCountTextWatcher implements TextWatcher {

  private final ExchangeWandouCoinFragment fragment;

  CoinCountTextWatcher(ExchangeWandouCoinFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    long count;
    try {
      count = Long.parseLong(s.toString().trim());
    } catch (NumberFormatException e) {
      count = 0L;
    }
    fragment.coinCount = count;
    boolean affordable = count * 15 <= fragment.availableTraffic;
    fragment.exchangeButton.setEnabled(count > 0 && affordable);
    fragment.exchangeButton.setText(affordable ? R.string.free_traffic_exchange_now
        : R.string.free_traffic_exchange_cannot_afford);
  }
}
