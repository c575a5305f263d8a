package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

/**
 * Makes one publisher card of each publisher a publisher list loads.
 */
final class PublisherCardListModel implements ListModel<SubscribePublisher, PublisherCardModel> {

  private final SubscribePublisherListFragment fragment;

  PublisherCardListModel(SubscribePublisherListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public PublisherCardModel map(SubscribePublisher item) {
    return item == null ? null : new PublisherCardModel(item);
  }

  @Override
  public String getKey() {
    return "publisher_card_" + fragment.getFragmentType();
  }
}
