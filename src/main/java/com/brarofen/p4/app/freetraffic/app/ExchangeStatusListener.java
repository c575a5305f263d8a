package com.brarofen.p4.app.freetraffic.app;

import android.content.Context;

import com.brarofen.p4.app.freetraffic.http.model.CheckableResult;
import com.brarofen.p4.http.cache.DiskCache;

import java.util.concurrent.ExecutionException;

/**
 * Hands an exchange's status to the caller's callback; a failed request gives a null result.
 */
final class ExchangeStatusListener implements DiskCache.Callback<CheckableResult> {

  private final AppsDownloadHelper.ResultCallback callback;

  ExchangeStatusListener(Context context, AppsDownloadHelper.ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(CheckableResult result) {
    callback.onResult(result);
  }

  @Override
  public void onFailure(ExecutionException error) {
    callback.onResult(null);
  }
}
