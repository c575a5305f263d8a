package com.brarofen.p4.community.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.community.http.model.CommunityCampaignModel;

/**
 * A campaign of a group, as its group page shows it.
 */
public class CampaignCardModel implements BaseModel {

  private final String groupId;
  private final CommunityCampaignModel campaign;

  public CampaignCardModel(String groupId, CommunityCampaignModel campaign) {
    this.groupId = groupId;
    this.campaign = campaign;
  }

  public String getGroupId() {
    return groupId;
  }

  public CommunityCampaignModel getCampaign() {
    return campaign;
  }
}
