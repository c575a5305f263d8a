package com.brarofen.p4.card.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.mvc.Action;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.CardPresenter;

import java.util.List;

/**
 * Shows a CardViewModel in a card view: its texts, its icon, its sub actions, and its card action
 * on a tap of the card. Subclasses may show the icon their own way.
 */
public class CardController {

  public final void bindCard(AppCardView view, CardViewModel model) {
    CardPresenter presenter = view.getViewConfig();
    setText(presenter.getTitleView(), model.getTitle());
    setText(presenter.getSubtitleView(), model.getSubTitle());
    setText(presenter.getTextView(), model.getDescription());
    setText(presenter.getTagView(), model.getTag());
    bindIcon(presenter, model);
    SubActionButton subActionButton = presenter.getActionButton();
    if (subActionButton != null) {
      List<SubActionButton.ActionItem> subActions = model.getSubActions(view.getView());
      subActionButton.setVisibility(subActions == null || subActions.isEmpty() ? View.GONE
          : View.VISIBLE);
      subActionButton.setItems(subActions);
    }
    final Action action = model.getCardAction(view.getView());
    view.getView().setOnClickListener(action == null ? null : new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        action.execute();
      }
    });
  }

  protected void bindIcon(CardPresenter cardPresenter, CardViewModel model) {
    if (cardPresenter.getThumbView() != null) {
      cardPresenter.getThumbView().loadImage(model.getIcon(), 0);
    }
  }

  private static void setText(TextView view, CharSequence text) {
    if (view != null) {
      view.setText(text);
      view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
  }
}
