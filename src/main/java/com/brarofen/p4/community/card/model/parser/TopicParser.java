package com.brarofen.p4.community.card.model.parser;

import com.brarofen.p4.community.card.model.CommunityTopicCard;
import com.brarofen.p4.community.http.model.CommunityTopicModel;
import com.brarofen.p4.model.ListModel;

/**
 * Turns the topics of a group into topic rows.
 */
public class TopicParser implements ListModel<CommunityTopicModel, CommunityTopicCard>
{
  @Override
  public CommunityTopicCard map(CommunityTopicModel topic)
  {
    return topic == null ? null : new CommunityTopicCard(topic);
  }

  @Override
  public String getKey()
  {
    return "topic_card";
  }
}
