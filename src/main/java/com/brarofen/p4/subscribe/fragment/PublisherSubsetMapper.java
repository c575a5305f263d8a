package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.subscribe.card.model.SubscribeSubsetCardModel;
import com.brarofen.p4.subscribe.http.model.SubscribeSubset;

/** Shows each subset of a publisher's profile as a subset card. */
final class PublisherSubsetMapper implements ListModel<SubscribeSubset, SubscribeSubsetCardModel> {

  PublisherSubsetMapper(SubscribePublisherProfileFragment fragment) {
  }

  @Override
  public SubscribeSubsetCardModel map(SubscribeSubset item) {
    return new SubscribeSubsetCardModel(item, SubscribeSubsetCardModel.HeaderType.SUBSET);
  }

  @Override
  public String getKey() {
    return "subset_card";
  }
}
