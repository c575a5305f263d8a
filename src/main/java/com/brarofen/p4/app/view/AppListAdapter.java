package com.brarofen.p4.app.view;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.app.card.controller.AppCardController;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.card.views.ContentCardView;

/**
 * The app rows of a category card: each a list card whose button follows its app.
 */
final class AppListAdapter extends ItemAdapter<AppCardModel>
{
  private final AppCategoryCardView card;

  AppListAdapter(AppCategoryCardView card)
  {
    this.card = card;
  }

  @Override
  protected BaseController createController(int position, BaseModel model)
  {
    return new AppCardController();
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent)
  {
    return ContentCardView.inflateListItem(parent == null ? card : parent);
  }
}
