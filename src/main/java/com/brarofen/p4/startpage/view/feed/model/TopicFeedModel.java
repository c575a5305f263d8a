package com.brarofen.p4.startpage.view.feed.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.multimedia.http.model.TopicInfo;

/**
 * A topic shown as a feed card: its cover, name and description.
 */
public class TopicFeedModel implements BaseModel {
  private final TopicInfo topicInfo;

  public TopicFeedModel(TopicInfo topicInfo) {
    this.topicInfo = topicInfo;
  }

  public TopicInfo getTopicInfo() {
    return topicInfo;
  }
}
