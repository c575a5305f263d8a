package com.brarofen.p4.app.freetraffic.fragment;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.http.cache.DiskCache;

import java.util.concurrent.ExecutionException;

/**
 * Shows how many coins the account exchanged so far (the answer's balance), and the server's notice.
 */
final class SubscribeChangeHandler implements DiskCache.Callback<CheckableResult> {

  private final ExchangeWandouCoinFragment fragment;

  SubscribeChangeHandler(ExchangeWandouCoinFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CheckableResult result) {
    CheckableResult.QueryAccountData data = result.getQueryAccountData();
    if (fragment.getView() == null || !result.isOkay() || data == null) {
      return;
    }
    fragment.exchangeMoneyText.setText(String.format(
        fragment.getString(R.string.free_traffic_exchange_tel_charge_wandou_coin_already_num),
        Long.valueOf((long) data.getBalance())));
    if (!TextUtils.isEmpty(result.getMsg())) {
      fragment.messageText.setText(result.getMsg());
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
