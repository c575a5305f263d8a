package com.brarofen.p4.subscribe.card.view;

import com.brarofen.p4.startpage.view.feed.model.FeedCardModel;

/**
 * The card model of a recommendation header view: it keeps the view it was made for.
 */
final class RecommendationHeaderCardModel implements FeedCardModel {

  final SubscribeRecommendationHeaderView view;

  RecommendationHeaderCardModel(SubscribeRecommendationHeaderView view) {
    this.view = view;
  }
}
