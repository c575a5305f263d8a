package com.brarofen.p4.search.view.controller;

import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.model.SearchItem;

/**
 * Shows one provider of a multi-source result in its row: the app's icon and title, and what it
 * offers.
 */
public class ProviderItemController implements BaseController<ContentCardView, SearchItem> {

  @Override
  public void bind(ContentCardView view, SearchItem model) {
    IAppLiteInfo app = model.getAppLiteInfo();
    if (view.titleView != null) {
      view.titleView.setText(app == null ? model.getIntentInfo().getName() : app.getAppLiteTitle());
    }
    if (view.subTitleView != null) {
      view.subTitleView.setText(model.getSubTitle());
    }
    if (view.iconView != null && app != null && app.getAppLiteIcon() != null) {
      view.iconView.loadNetworkImage(app.getAppLiteIcon());
    }
  }
}
