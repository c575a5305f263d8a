package com.brarofen.p4.app.freetraffic.fragment;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.http.cache.DiskCache;

import java.util.concurrent.ExecutionException;

/**
 * Puts the account's traffic (MB) on the dashboard; a failed or refused request leaves the
 * initial tip.
 */
final class SubscribedListener implements DiskCache.Callback<CheckableResult> {

  private final FreeTrafficAppListFragment fragment;

  SubscribedListener(FreeTrafficAppListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(CheckableResult result) {
    CheckableResult.QueryAccountData data = result.getQueryAccountData();
    if (result.isOkay() && data != null) {
      fragment.trafficMb = data.getTraffic();
      fragment.updateDashboard(fragment.trafficMb);
    }
  }

  @Override
  public void onFailure(ExecutionException error) {
  }
}
