package com.brarofen.p4.community.http.request;

import com.brarofen.p4.community.http.model.CommunityActivityListModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * The campaigns of a group ("community/activities").
 */
public class ActivityListRequest
    extends GZipHttpDelegate<ActivityListRequest.Builder, CommunityActivityListModel> {

  public ActivityListRequest(String groupId) {
    super(new Builder(),
        content -> GsonHolder.getGson().fromJson(content, CommunityActivityListModel.class));
    getRequestBuilder().groupId = groupId;
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    String groupId;

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "community/activities";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("groupId", groupId);
    }
  }
}
