package com.brarofen.p4.search.view.controller;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.model.SearchSuggestion;

/**
 * Shows a suggestion in its row: the keyword, or for a rich suggestion its app's title, tagline and
 * icon.
 */
public class SuggestionController implements BaseController<ContentCardView, SearchSuggestion> {

  @Override
  public void bind(ContentCardView view, SearchSuggestion model) {
    AppLiteInfo app = model.getRichContent();
    if (view.titleView != null) {
      view.titleView.setText(app == null ? model.getKeyword() : app.getTitle());
    }
    if (app != null && view.subTitleView != null) {
      view.subTitleView.setText(app.getTagline());
    }
    if (view.iconView != null && model.getIconUrl() != null) {
      view.iconView.loadNetworkImage(model.getIconUrl());
    }
  }
}
