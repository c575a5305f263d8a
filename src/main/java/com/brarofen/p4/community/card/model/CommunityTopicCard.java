package com.brarofen.p4.community.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.community.http.model.CommunityTopicModel;

/**
 * A topic as a row of a group's topic list.
 */
public class CommunityTopicCard implements BaseModel
{
  private final CommunityTopicModel topic;

  public CommunityTopicCard(CommunityTopicModel topic)
  {
    this.topic = topic;
  }

  public CommunityTopicModel getTopic()
  {
    return topic;
  }
}
