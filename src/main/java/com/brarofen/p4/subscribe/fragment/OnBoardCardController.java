package com.brarofen.p4.subscribe.fragment;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.subscribe.card.view.OnBoardView;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel.SubscribeOnBoardCard;

/**
 * Shows an on-board card and flips its pick on a tap; the screen holding the pages is then told,
 * so it can refresh its confirm button.
 */
final class OnBoardCardController implements BaseController {

  OnBoardCardController(SubscribeOnBoardPageFragment.OnBoardCardAdapter adapter) {
  }

  static boolean isSelected(SubscribeOnBoardCard card) {
    return card.selected == null ? card.defaultSelected : card.selected.booleanValue();
  }

  @Override
  public void bind(BaseView view, BaseModel model) {
    final OnBoardView cardView = (OnBoardView) view;
    final SubscribeOnBoardCard card = (SubscribeOnBoardCard) model;
    cardView.setIcon(card.icon, R.drawable.transparent);
    cardView.setTitle(card.title);
    cardView.setSubTitle(card.subTitle);
    cardView.setChecked(card.type, isSelected(card));
    cardView.getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        card.selected = !isSelected(card);
        cardView.setChecked(card.type, card.selected);
        if (clicked.getContext() instanceof OnBoardHost) {
          ((OnBoardHost) clicked.getContext()).onWelcomeNext();
        }
      }
    });
  }
}
