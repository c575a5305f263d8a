package com.brarofen.p4.account.http.request;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.http.model.UserCenterModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * A user's counts of apps, games, videos and subscriptions, privacy flag and share text by uid:
 * one "user/center" request, answered on the main thread.
 */
public class AccountCountRequest extends BaseParamsRequest {

  private final String uid;

  public AccountCountRequest(String uid) {
    this.uid = uid;
  }

  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params) {
    super.setParams(params);
    params.put("uid", uid);
  }

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "user/center";
  }

  public void load(DiskCache.Callback<UserCenterModel> callback) {
    PhoenixApplication.getDataCache().executeAsync(
        new GZipHttpDelegate<AccountCountRequest, UserCenterModel>(this,
            new GsonProcessor<UserCenterModel>() {
              @Override
              public UserCenterModel process(String content) {
                return gson.fromJson(content, UserCenterModel.class);
              }
            }), callback);
  }
}
