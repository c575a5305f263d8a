package com.brarofen.p4.subscribe.card.view;

import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;

/**
 * The card model of a recommendation item view: it keeps the view it was made for.
 */
final class RecommendationItemCardModel implements FeedCardModel {

  final SubscribeRecommendationItemView view;

  RecommendationItemCardModel(SubscribeRecommendationItemView view) {
    this.view = view;
  }
}
