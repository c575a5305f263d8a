package com.brarofen.p4.subscribe.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.http.model.SubscribeRecommendationPublishers;

/**
 * The content of a subscribe recommendation card: the publishers it recommends.
 */
public class SubscribeRecommendCardModel implements BaseModel {

  private SubscribeRecommendationPublishers publisherFeeds;

  public SubscribeRecommendationPublishers getPublisherFeeds() {
    return publisherFeeds;
  }
}
