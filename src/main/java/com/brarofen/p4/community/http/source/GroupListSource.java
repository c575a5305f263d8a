package com.brarofen.p4.community.http.source;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Groups of the community ("community/groups"): scope "joined" lists the current user's groups,
 * any other scope all groups; a subject type, when not empty, keeps the groups of that type.
 */
public class GroupListSource extends CommunityListSource<CommunityGroupModel> {

  private final String scope;
  private final String subjectType;

  public GroupListSource(String scope, String subjectType) {
    this.scope = scope;
    this.subjectType = subjectType;
  }

  @Override
  protected String getPath() {
    return "community/groups";
  }

  @Override
  protected void putParams(BaseHttpRequestBuilder.Params params) {
    params.put("scope", scope);
    params.put("subjectType", subjectType);
    params.put("uid", AccountConfig.getWDJUid());
  }

  @Override
  protected List<CommunityGroupModel> parseItems(JsonElement items) {
    return GsonHolder.getGson().fromJson(items, new TypeToken<List<CommunityGroupModel>>() {}.getType());
  }
}
