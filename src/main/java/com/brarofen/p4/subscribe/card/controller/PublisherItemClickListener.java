package com.brarofen.p4.subscribe.card.controller;

import android.view.View;

import com.brarofen.p4.startpage.view.feed.model.PublisherInfoView;
import com.brarofen.p4.subscribe.activity.SubscribePublisherProfileActivity;
import com.brarofen.p4.subscribe.card.model.recommend.RecommendationItemModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

/**
 * A tap on a publisher row: a PUBLISHER row opens the publisher's profile; a CHECKBOX row flips
 * whether the publisher is chosen and shows it.
 */
final class PublisherItemClickListener implements View.OnClickListener {

  private final SubscribeRecommendationItemController controller;
  private final SubscribePublisher publisher;
  private final RecommendationItemModel model;
  private final PublisherInfoView infoView;

  PublisherItemClickListener(SubscribeRecommendationItemController controller,
      SubscribePublisher publisher, RecommendationItemModel model, PublisherInfoView infoView) {
    this.controller = controller;
    this.publisher = publisher;
    this.model = model;
    this.infoView = infoView;
  }

  @Override
  public void onClick(View view) {
    if (controller.itemType == SubscribeRecommendationItemController.ItemType.CHECKBOX) {
      publisher.defaultSelected = !publisher.defaultSelected;
      SubscribeRecommendationItemController.applyCheckState(controller, infoView.getCheckView(),
          publisher);
    } else {
      SubscribePublisherProfileActivity.start(view.getContext(), publisher);
    }
  }
}
