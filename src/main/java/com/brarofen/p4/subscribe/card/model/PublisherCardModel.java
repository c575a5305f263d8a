package com.brarofen.p4.subscribe.card.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

/**
 * The card of one publisher in a publisher list.
 */
public class PublisherCardModel implements BaseModel {

  private final SubscribePublisher publisher;

  public PublisherCardModel(SubscribePublisher publisher) {
    this.publisher = publisher;
  }

  public SubscribePublisher getPublisher() {
    return publisher;
  }

  /**
   * The same publisher, under the name the account screens use.
   */
  public SubscribePublisher getInfo() {
    return publisher;
  }
}
