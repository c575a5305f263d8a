package com.brarofen.p4.community.http.model;

import java.io.Serializable;

/**
 * A campaign that a group runs, as the community API returns it.
 */
public class CommunityCampaignModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private String title;
  private String url;

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }
}
