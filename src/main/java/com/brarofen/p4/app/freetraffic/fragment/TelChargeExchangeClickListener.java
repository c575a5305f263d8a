package com.brarofen.p4.app.freetraffic.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;

/**
 * Exchanges the chosen denomination for phone credit, with the verification code unless the
 * online config turned codes off.
 */
final class TelChargeExchangeClickListener implements View.OnClickListener {

  private final ExchangeTelChargeFragment fragment;
  private final String identifyConfig;

  TelChargeExchangeClickListener(ExchangeTelChargeFragment fragment, String identifyConfig) {
    this.fragment = fragment;
    this.identifyConfig = identifyConfig;
  }

  @Override
  public void onClick(View view) {
    if (!fragment.updateExchangeButton()) {
      return;
    }
    String identifyCode = fragment.identifyCodeEdit.getText().toString().trim();
    if (!"off".equalsIgnoreCase(identifyConfig) && TextUtils.isEmpty(identifyCode)) {
      fragment.messageText.setText(R.string.free_traffic_identify_code_needed);
      return;
    }
    int amount = ExchangeTelChargeFragment.DENOMINATIONS[fragment.moneySpinner.getSelectedItemPosition()];
    new ExchangeSubmitter(fragment, fragment.messageText, 15.0 * amount)
        .submit("CARD", amount, identifyCode);
  }
}
