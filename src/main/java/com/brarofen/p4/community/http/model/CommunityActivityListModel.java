package com.brarofen.p4.community.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * The campaigns of a group.
 */
public class CommunityActivityListModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<CommunityCampaignModel> items;

  public List<CommunityCampaignModel> getItems() {
    return items;
  }
}
