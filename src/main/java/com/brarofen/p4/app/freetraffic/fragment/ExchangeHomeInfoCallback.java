package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.concurrent.ExecutionException;

/**
 * Shows the traffic (MB) the account has left to exchange, or the server's reason when it refused.
 */
final class ExchangeHomeInfoCallback implements DiskCache.Callback<CheckableResult> {

  private final ExchangeHomeFragment fragment;

  ExchangeHomeInfoCallback(ExchangeHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CheckableResult result) {
    if (fragment.getView() == null) {
      return;
    }
    TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
    CheckableResult.QueryAccountData data = result.getQueryAccountData();
    if (result.isOkay() && data != null) {
      fragment.availableTraffic = data.getTraffic();
      fragment.surplusTrafficText.setText(TextUtil.formatSizeInfo(fragment.availableTraffic * 1048576));
    } else {
      fragment.surplusTrafficText.setText(result.getMsg());
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
    if (fragment.getView() != null) {
      TipsHelper.hideTips(fragment.getView(), TipsType.LOADING);
      TipsHelper.showTips(fragment.getView(), TipsType.FETCH_FAILED_FLOATING);
    }
  }
}
