package com.brarofen.p4.app.freetraffic.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;

/**
 * Opens the coin exchange, or the phone credit exchange once the account is signed in with a
 * bound phone; both get the traffic shown on the home page.
 */
final class ExchangeHomeItemClickListener
    implements View.OnClickListener, AppsDownloadHelper.LoginCallback {

  private final ExchangeHomeFragment fragment;

  ExchangeHomeItemClickListener(ExchangeHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (view == fragment.telChargeItem) {
      AppsDownloadHelper.ensureAccountReady(fragment.getActivity(), null, this);
    } else if (view == fragment.wandouCoinItem) {
      launch(FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_WANDOU_COIN);
    }
  }

  @Override
  public void onLoginSuccess() {
    if (!TextUtils.isEmpty(AccountConfig.getWDJTelephone())) {
      onAccountReady();
    }
  }

  @Override
  public void onAccountReady() {
    launch(FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_TEL_CHARGE);
  }

  private void launch(FreeTrafficExchangeActivity.Page page) {
    if (fragment.getActivity() == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putDouble("ixvilin.intent.extra.AVAILABLE_TRAFFIC", fragment.availableTraffic);
    FreeTrafficExchangeActivity.launch(fragment.getActivity(), page, args);
  }
}
