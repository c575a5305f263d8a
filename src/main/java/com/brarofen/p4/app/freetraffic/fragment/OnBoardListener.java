package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.http.cache.DiskCache;

import java.util.concurrent.ExecutionException;

/**
 * Takes the account's current traffic (MB) on the coin page and proposes as many coins as it
 * pays for.
 */
final class OnBoardListener implements DiskCache.Callback<CheckableResult> {

  private final ExchangeWandouCoinFragment fragment;

  OnBoardListener(ExchangeWandouCoinFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CheckableResult result) {
    CheckableResult.QueryAccountData data = result.getQueryAccountData();
    if (fragment.getView() == null || !result.isOkay() || data == null) {
      return;
    }
    fragment.availableTraffic = data.getTraffic();
    fragment.myTrafficText.setText(TextUtil.formatSizeInfo(fragment.availableTraffic * 1048576));
    fragment.countEdit.setText(String.valueOf((int) fragment.availableTraffic / 15));
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
