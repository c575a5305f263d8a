package com.brarofen.p4.app.freetraffic.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A newly chosen denomination re-checks whether the traffic pays for it.
 */
final class MoneySpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

  private final ExchangeTelChargeFragment fragment;

  MoneySpinnerSelectedListener(ExchangeTelChargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    fragment.updateExchangeButton();
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
