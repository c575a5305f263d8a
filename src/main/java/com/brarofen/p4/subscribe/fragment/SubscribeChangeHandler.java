package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

/**
 * The card of a recommended publisher; lastType tells that it is in the list of the latest ones.
 */
final class SubscribeChangeHandler extends PublisherCardModel {

  final boolean lastType;

  SubscribeChangeHandler(Object mapper, SubscribePublisher publisher) {
    super(publisher);
    this.lastType = mapper instanceof SubscribeRecommendationFragment.PublisherCardMapper
        && ((SubscribeRecommendationFragment.PublisherCardMapper) mapper).lastType;
  }
}
