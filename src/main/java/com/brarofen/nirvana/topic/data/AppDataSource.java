package com.brarofen.nirvana.topic.data;

import com.brarofen.nirvana.topic.TopicType;

/**
 * A topic of any kind but a subscribed publisher's: apps, games, videos, music or the start page.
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
