package com.brarofen.p4.community.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.community.http.model.CommunityGroupModel;

/**
 * A group as a cell of a group grid.
 */
public class GroupCardModel implements BaseModel {

  private final CommunityGroupModel group;

  public GroupCardModel(CommunityGroupModel group) {
    this.group = group;
  }

  public CommunityGroupModel getGroup() {
    return group;
  }
}
