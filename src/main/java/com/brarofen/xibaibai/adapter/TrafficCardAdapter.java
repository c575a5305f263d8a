package com.brarofen.xibaibai.adapter;

import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.controller.CardController;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.xibaibai.card.model.TrafficAppCardModel;

/**
 * The apps of the traffic report, one card each, with the app's own icon.
 */
public class TrafficCardAdapter extends CardAdapter<CardViewModel> {

  @Override
  protected BaseView newView(int position, CardViewModel data, ViewGroup parent) {
    return ContentCardView.inflateTrafficApp(parent);
  }

  @Override
  protected BaseController newController(int position, CardViewModel data) {
    return new BaseController<ContentCardView, TrafficAppCardModel>() {
      private final CardController cardController = new CardController();

      @Override
      public void bind(ContentCardView view, TrafficAppCardModel model) {
        cardController.bindCard(view, model);
        view.iconView.loadAppIcon(model.getAppInfo().getPackageName(),
            R.drawable.xibaibai_local_default_icon);
      }
    };
  }
}
