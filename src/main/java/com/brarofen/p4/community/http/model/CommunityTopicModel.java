package com.brarofen.p4.community.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * A topic of a community group as the community API returns it.
 */
public class CommunityTopicModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private CommunityUserModel author;
  private CommunityGroupModel group;
  private String message;
  private long createdTime;
  private List<CommunityImageInfo> pictures;

  public CommunityUserModel getAuthor() {
    return author;
  }

  public CommunityGroupModel getGroup() {
    return group;
  }

  public String getMessage() {
    return message;
  }

  public long getCreatedTime() {
    return createdTime;
  }

  public List<CommunityImageInfo> getPictures() {
    return pictures;
  }
}
