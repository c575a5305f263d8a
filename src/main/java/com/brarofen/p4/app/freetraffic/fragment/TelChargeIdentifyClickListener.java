package com.brarofen.p4.app.freetraffic.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.freetraffic.http.request.IdentifyCodeRequest;

/**
 * Asks for a verification code to the bound phone and starts the button's countdown.
 */
final class TelChargeIdentifyClickListener implements View.OnClickListener {

  private final ExchangeTelChargeFragment fragment;
  private final Button button;

  TelChargeIdentifyClickListener(ExchangeTelChargeFragment fragment, Button button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public void onClick(View view) {
    String telephone = AccountConfig.getWDJTelephone();
    if (TextUtils.isEmpty(telephone)) {
      return;
    }
    ExchangeTelChargeFragment.startIdentifyCountDown(fragment.getActivity(), button);
    PhoenixApplication.getDataCache().executeAsync(new IdentifyCodeRequest(telephone), null);
  }
}
