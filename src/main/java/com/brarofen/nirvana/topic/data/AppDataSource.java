package com.brarofen.nirvana.topic.data;

import com.brarofen.nirvana.topic.TopicType;

/**
 * An app or game topic.
 */
public class AppDataSource extends DataSource {

  private final TopicType topicType;

  public AppDataSource(String topicId, TopicType topicType) {
    super(topicId);
    this.topicType = topicType;
  }

  @Override
  protected TopicType getTopicType() {
    return topicType;
  }
}
