package com.brarofen.p4.community.card.model.converter;

import com.brarofen.p4.community.card.model.GroupCardModel;
import com.brarofen.p4.community.http.model.CommunityGroupModel;
import com.brarofen.p4.model.ListModel;

/**
 * Turns the groups of a list into grid cells.
 */
public class GroupCardModelConverter implements ListModel<CommunityGroupModel, GroupCardModel> {

  @Override
  public GroupCardModel map(CommunityGroupModel group) {
    return group == null ? null : new GroupCardModel(group);
  }

  @Override
  public String getKey() {
    return "group_card";
  }
}
