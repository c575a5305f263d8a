package com.brarofen.p4.community.http.request;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/**
 * What the signed-in user does to a group ("community/group/join", "community/group/ballot"),
 * posted; the answer is the group as it is afterwards.
 */
public class GroupActionRequest extends GZipHttpDelegate<GroupActionRequest.Builder, CommunityGroupModel> {

  public static final String JOIN = "join";
  public static final String BALLOT = "ballot";

  public GroupActionRequest(String action, String groupId) {
    super(new Builder(action, groupId),
        content -> GsonHolder.getGson().fromJson(content, CommunityGroupModel.class));
  }

  public static final class Builder extends BaseHttpRequestBuilder {
    private final String action;
    private final String groupId;

    Builder(String action, String groupId) {
      this.action = action;
      this.groupId = groupId;
      setMethod(Method.POST);
    }

    @Override
    protected String getUrl() {
      return Config.getApiUrlPrefix() + "community/group/" + action;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("groupId", groupId);
      params.put("uid", AccountConfig.getWDJUid());
      params.put("auth", AccountConfig.getWDJAuth());
    }
  }
}
