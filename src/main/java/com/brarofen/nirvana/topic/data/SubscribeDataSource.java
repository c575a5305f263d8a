package com.brarofen.nirvana.topic.data;

import com.brarofen.nirvana.topic.TopicType;

/**
 * A topic of a subscribed publisher's feed.
 */
public class SubscribeDataSource extends DataSource {

  public SubscribeDataSource(String topicId) {
    super(topicId);
  }

  @Override
  protected TopicType getTopicType() {
    return TopicType.SUBSCRIBE;
  }
}
