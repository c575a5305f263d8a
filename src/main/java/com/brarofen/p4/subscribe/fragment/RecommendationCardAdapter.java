package com.brarofen.p4.subscribe.fragment;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.startpage.view.feed.model.PublisherItemView;
import com.brarofen.p4.subscribe.card.controller.SubscribeRecommendationItemController;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;

/**
 * The rows of a recommendation list: each publisher with its subscribe button.
 */
final class RecommendationCardAdapter extends ItemAdapter<PublisherCardModel> {

  RecommendationCardAdapter(SubscribeRecommendationFragment fragment) {
  }

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new SubscribeRecommendationItemController(
        SubscribeRecommendationItemController.ItemType.PUBLISHER);
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return PublisherItemView.inflate(parent);
  }

  @Override
  protected void bindItem(BaseController controller, BaseView view, BaseModel model) {
    super.bindItem(controller, view, PublisherCardAdapter.toItemModel((PublisherCardModel) model));
  }
}
