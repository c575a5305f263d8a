package com.brarofen.p4.startpage.feed.card;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.subscribe.card.content.SubscribeCard;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

/**
 * The subscription cards: their content is a flat subscribe model, shown as a {@link SubscribeCard}.
 */
abstract class SubscribeCardGenerator extends JsonCardGenerator<SubscribeFlatModel> {

  SubscribeCardGenerator() {
    super(SubscribeFlatModel.class);
  }

  @Override
  protected BaseModel toModel(SubscribeFlatModel content) {
    return new SubscribeCard(content);
  }
}
