package com.brarofen.p4.account.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.p4.startpage.feed.FeedCardType;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.view.feed.model.PublisherItemView;
import com.brarofen.p4.subscribe.adapter.FeedCardStore;
import com.brarofen.p4.subscribe.card.content.SubscribeCard;
import com.brarofen.p4.subscribe.card.controller.SubscribeRecommendationItemController;
import com.brarofen.p4.subscribe.card.model.recommend.RecommendationItemModel;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;

/**
 * The onboarding cards: each card's title, and under a recommendation header its publishers,
 * each with a check mark that a tap flips; the checked ones are subscribed to together.
 */
final class OnBoardAdapter extends FeedCardStore {

  OnBoardAdapter(AccountSubscribeOnBoardFragment fragment) {
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    HomeCardModel card = getItem(position);
    LinearLayout cardView = new LinearLayout(parent.getContext());
    cardView.setOrientation(LinearLayout.VERTICAL);
    TextView title = new TextView(parent.getContext());
    title.setText(card.getTitle());
    cardView.addView(title);
    if (FeedCardType.SUBSCRIBE_RECOMMENDATION_HEADER.equals(card.getCardType())
        && card.getContentModel() instanceof SubscribeCard
        && ((SubscribeCard) card.getContentModel()).getData().children != null) {
      for (SubscribeFlatModel child : ((SubscribeCard) card.getContentModel()).getData().children) {
        PublisherItemView itemView = PublisherItemView.inflate(cardView);
        new SubscribeRecommendationItemController(
            SubscribeRecommendationItemController.ItemType.CHECKBOX)
            .bind(itemView, new RecommendationItemModel(child));
        cardView.addView(itemView);
      }
    }
    return cardView;
  }
}
