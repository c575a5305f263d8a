package com.brarofen.p4.account.manager;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.requests.BaseParamsRequest;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

/**
 * Whether others may see the signed-in user's apps, games and videos: a private status hides
 * them. A change is sent to the user-center service in the background ("user/privacy").
 */
public final class AccountPrivacyManager {

  private static AccountPrivacyManager instance;

  private AccountPrivacyManager() {
  }

  public static synchronized AccountPrivacyManager getInstance() {
    if (instance == null) {
      instance = new AccountPrivacyManager();
    }
    return instance;
  }

  static final class PrivacyRequest extends BaseParamsRequest {
    final boolean privacyStatus;

    PrivacyRequest(boolean privacyStatus) {
      this.privacyStatus = privacyStatus;
      setMethod(Method.POST);
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      super.setParams(params);
      params.put("uid", AccountConfig.getWDJUid());
      params.put("privacyStatus", String.valueOf(privacyStatus));
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "user/privacy";
    }
  }

  public void setPrivacyStatus(boolean privacyStatus) {
    PhoenixApplication.getDataCache().executeAsync(
        new GZipHttpDelegate<PrivacyRequest, String>(new PrivacyRequest(privacyStatus),
            new Processor<String, String, RuntimeException>() {
              @Override
              public String process(String content) {
                return content;
              }
            }), null);
  }
}
