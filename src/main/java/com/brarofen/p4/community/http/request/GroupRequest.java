package com.brarofen.p4.community.http.request;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * One group by its id ("community/group/info"), with the current user's role in it.
 */
public class GroupRequest extends GZipHttpDelegate<GroupRequest.Builder, CommunityGroupModel> {

  public GroupRequest(String groupId) {
    super(new Builder(), content -> GsonHolder.getGson().fromJson(content, CommunityGroupModel.class));
    getRequestBuilder().groupId = groupId;
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    String groupId;

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "community/group/info";
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("groupId", groupId);
      params.put("uid", AccountConfig.getWDJUid());
    }
  }
}
