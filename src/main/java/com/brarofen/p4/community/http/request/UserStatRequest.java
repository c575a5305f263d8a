package com.brarofen.p4.community.http.request;

import com.brarofen.p4.community.http.model.CommunityUserStatModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * What the community counts for one user ("community/user/stat").
 */
public class UserStatRequest extends GZipHttpDelegate<UserStatRequest.Builder, CommunityUserStatModel> {

  public UserStatRequest() {
    super(new Builder(),
        content -> GsonHolder.getGson().fromJson(content, CommunityUserStatModel.class));
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private String uid;

    public Builder setUid(String uid) {
      this.uid = uid;
      return this;
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "community/user/stat";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("uid", uid);
    }
  }
}
