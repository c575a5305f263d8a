package com.brarofen.p4.subscribe.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.startpage.view.feed.model.PublisherItemView;
import com.brarofen.p4.subscribe.card.controller.SubscribeRecommendationItemController;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.card.model.recommend.RecommendationItemModel;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatContent;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

/**
 * The rows of a publisher list: each publisher with its subscribe button; a tap opens the
 * publisher's profile.
 */
final class PublisherCardAdapter extends CardAdapter<PublisherCardModel> {

  PublisherCardAdapter(SubscribePublisherListFragment fragment) {
  }

  @Override
  protected BaseView newView(int position, PublisherCardModel data, ViewGroup parent) {
    return PublisherItemView.inflate(parent);
  }

  @Override
  protected BaseController newController(int position, PublisherCardModel data) {
    return new SubscribeRecommendationItemController(
        SubscribeRecommendationItemController.ItemType.PUBLISHER);
  }

  @Override
  protected void bindItem(BaseController controller, BaseView view, BaseModel model) {
    super.bindItem(controller, view, toItemModel((PublisherCardModel) model));
  }

  /** The publisher of a card as the row model that the publisher row's controller shows. */
  static RecommendationItemModel toItemModel(PublisherCardModel card) {
    SubscribeFlatModel flatModel = new SubscribeFlatModel();
    flatModel.type = SubscribeFlatModel.ModelType.PUBLISHER;
    flatModel.content = new SubscribeFlatContent();
    flatModel.content.publisher = card.getPublisher();
    return new RecommendationItemModel(flatModel);
  }
}
