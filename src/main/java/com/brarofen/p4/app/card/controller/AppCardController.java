package com.brarofen.p4.app.card.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.card.views.ContentCardView;

/**
 * Fills an app row through the card binder, so its button follows the app.
 */
public class AppCardController implements BaseController<AppCardView, AppCardModel>
{
  private final CardViewBinder binder = new CardViewBinder();

  @Override
  public void bind(AppCardView view, AppCardModel model)
  {
    binder.bind((ContentCardView) view, model);
  }
}
