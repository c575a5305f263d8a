package com.brarofen.p4.community.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * The users who liked a topic or support a ballot.
 */
public class CommunityTopicLikedUsersInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  public List<CommunityUserModel> items;
}
