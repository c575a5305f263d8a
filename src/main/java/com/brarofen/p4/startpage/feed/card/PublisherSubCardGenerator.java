package com.brarofen.p4.startpage.feed.card;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

public class PublisherSubCardGenerator extends JsonCardGenerator<SubscribePublisher> {

  public PublisherSubCardGenerator() {
    super(SubscribePublisher.class);
  }

  @Override
  protected BaseModel toModel(SubscribePublisher content) {
    return new PublisherCardModel(content);
  }
}
