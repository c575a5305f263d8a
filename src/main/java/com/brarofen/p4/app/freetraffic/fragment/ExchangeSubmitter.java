package com.brarofen.p4.app.freetraffic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.freetraffic.activity.FreeTrafficExchangeActivity;
import com.brarofen.p4.app.freetraffic.app.AppsDownloadHelper;
import com.brarofen.p4.app.freetraffic.http.model.ApiResult;
import com.brarofen.p4.app.freetraffic.http.model.ExchangeResult;
import com.brarofen.p4.app.freetraffic.http.request.ExchangeRequest;
import com.brarofen.p4.http.cache.DiskCache;

import java.io.Serializable;
import java.util.concurrent.ExecutionException;

/**
 * Runs one exchange of a page: sends it, asks for its status under the key the server gave, and
 * opens the result page with that status and the traffic spent. A refused exchange or a failed
 * request is told in the page's message line.
 */
final class ExchangeSubmitter
    implements DiskCache.Callback<ExchangeResult>, AppsDownloadHelper.ResultCallback {

  private final Fragment fragment;
  private final TextView messageText;
  /** The traffic (MB) the exchange costs. */
  private final double cost;

  ExchangeSubmitter(Fragment fragment, TextView messageText, double cost) {
    this.fragment = fragment;
    this.messageText = messageText;
    this.cost = cost;
  }

  void submit(String exchangeType, long amount, String identifyCode) {
    ExchangeRequest request = new ExchangeRequest();
    request.getRequestBuilder().setParams(exchangeType, amount, AccountConfig.getWDJTelephone(),
        identifyCode);
    PhoenixApplication.getDataCache().executeAsync(request, this);
  }

  @Override
  public void onSuccess(ExchangeResult result) {
    if (fragment.getActivity() == null) {
      return;
    }
    if (!result.isOkay()) {
      messageText.setText(result.getMsg());
      return;
    }
    AppsDownloadHelper.queryExchangeStatus(fragment.getActivity(), result.getData(),
        AccountConfig.getWDJTelephone(), this);
  }

  @Override
  public void onFailure(ExecutionException error) {
    if (fragment.getActivity() != null) {
      messageText.setText(R.string.tips_fetch_failed);
    }
  }

  @Override
  public void onResult(ApiResult result) {
    if (fragment.getActivity() == null) {
      return;
    }
    if (result == null) {
      messageText.setText(R.string.tips_fetch_failed);
      return;
    }
    Bundle args = new Bundle();
    args.putSerializable("ixvilin.intent.extra.EXCHANGE_RESULT", (Serializable) result);
    // the change is in bytes, as the traffic broadcast carries it
    args.putLong("ixvilin.intent.extra.FREE_TRAFFIC_CHANGE",
        result.isOkay() ? -(long) (cost * 1048576) : 0L);
    FreeTrafficExchangeActivity.launch(fragment.getActivity(),
        FreeTrafficExchangeActivity.Page.PAGE_EXCHANGE_RESULT, args);
  }
}
