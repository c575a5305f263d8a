package com.brarofen.p4.subscribe.card.controller;

import android.text.TextUtils;
import android.view.View;

import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.subscribe.card.model.SubscribeSubsetCardModel;
import com.brarofen.p4.subscribe.card.view.SubscribeItemCardView;
import com.brarofen.p4.subscribe.card.view.SubscribeSubsetCardView;
import com.brarofen.p4.subscribe.http.model.SubscribeAction;
import com.brarofen.p4.subscribe.http.model.SubscribeItem;

import java.util.List;

/**
 * Fills a subset card: the header from the card's view model (icon, title, date, subtitle), up to
 * three of its items, and its entrance, the subset's action; a press on the card opens the subset.
 */
public final class SubscribeSubsetCardController
    implements BaseController<SubscribeSubsetCardView, SubscribeSubsetCardModel> {

  @Override
  public void bind(final SubscribeSubsetCardView view, SubscribeSubsetCardModel model) {
    final SubscribeSubsetCardModel.SubscribeCardBase card = model.getCardModel();
    view.nameText.setText(card.getTitle());
    view.dateText.setText(card.getCreateTimeStr());
    view.actionText.setText(card.getSubTitle());
    if (TextUtils.isEmpty(card.getIcon())) {
      view.iconView.setVisibility(View.GONE);
    } else {
      view.iconView.setVisibility(View.VISIBLE);
      view.iconView.loadImage(card.getIcon(), 0);
    }
    List<SubscribeItem> items = model.getSubset().getItemList();
    SubscribeItemCardView[] slots = {view.firstItemView, view.secondItemView, view.thirdItemView};
    for (int i = 0; i < slots.length; i++) {
      SubscribeItem item = items != null && i < items.size() ? items.get(i) : null;
      slots[i].setVisibility(item == null ? View.GONE : View.VISIBLE);
      if (item != null) {
        slots[i].titleView.setText(title(item));
        slots[i].subTitleView.setText(item.recommendation);
      }
    }
    final SubscribeAction action = card.getAction();
    if (action != null && action.toAction(view.getContext()) != null) {
      view.entranceText.setVisibility(View.VISIBLE);
      view.entranceText.setText(action.name);
      view.entranceText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          action.toAction(clicked.getContext()).execute();
        }
      });
    } else {
      view.entranceText.setVisibility(View.GONE);
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        Action open = card.getCardAction(clicked);
        if (open != null) {
          open.execute();
        }
      }
    });
  }

  private static String title(SubscribeItem item) {
    if (item.appLiteInfo != null) {
      return item.appLiteInfo.getAppLiteTitle();
    }
    if (item.videoInfo != null) {
      return item.videoInfo.getTitle();
    }
    return item.feedName;
  }
}
