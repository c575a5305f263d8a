package com.brarofen.p4.account.http.request;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.http.model.AccountBasicProfile;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * A user's basic profile (nick, avatar, days since registering) by uid: one "user/profile"
 * request, answered on the main thread.
 */
public class AccountProfileRequest extends BaseParamsRequest {

  private final String uid;

  public AccountProfileRequest(String uid) {
    this.uid = uid;
  }

  @Override
  protected void setParams(AbstractHttpRequestBuilder.Params params) {
    super.setParams(params);
    params.put("uid", uid);
  }

  @Override
  protected String getUrl() {
    return Config.getApiUrlPrefix() + "user/profile";
  }

  public void load(DiskCache.Callback<AccountBasicProfile> callback) {
    PhoenixApplication.getDataCache().executeAsync(
        new GZipHttpDelegate<AccountProfileRequest, AccountBasicProfile>(this,
            new GsonProcessor<AccountBasicProfile>() {
              @Override
              public AccountBasicProfile process(String content) {
                return gson.fromJson(content, AccountBasicProfile.class);
              }
            }), callback);
  }
}
