package com.brarofen.p4.app.freetraffic.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;

/**
 * Exchanges the entered number of coins, 15 traffic units each, with the verification code unless
 * the online config turned codes off.
 */
final class WandouCoinExchangeClickListener implements View.OnClickListener {

  private final ExchangeWandouCoinFragment fragment;
  private final String identifyConfig;

  WandouCoinExchangeClickListener(ExchangeWandouCoinFragment fragment, String identifyConfig) {
    this.fragment = fragment;
    this.identifyConfig = identifyConfig;
  }

  @Override
  public void onClick(View view) {
    if (fragment.coinCount <= 0 || fragment.coinCount * 15 > fragment.availableTraffic) {
      return;
    }
    String identifyCode = fragment.identifyCodeEdit.getText().toString().trim();
    if (!"off".equalsIgnoreCase(identifyConfig) && TextUtils.isEmpty(identifyCode)) {
      fragment.messageText.setText(R.string.free_traffic_identify_code_needed);
      return;
    }
    new ExchangeSubmitter(fragment, fragment.messageText, 15.0 * fragment.coinCount)
        .submit("COIN", fragment.coinCount, identifyCode);
  }
}
