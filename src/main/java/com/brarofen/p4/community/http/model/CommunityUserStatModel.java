package com.brarofen.p4.community.http.model;

import java.io.Serializable;

/**
 * What the community API counts for one user: the groups joined and the topics posted.
 */
public class CommunityUserStatModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private int groupCount;
  private int topicCount;

  public int getGroupCount() {
    return groupCount;
  }

  public int getTopicCount() {
    return topicCount;
  }
}
