package com.brarofen.p4.search.view;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.card.views.AppCardView;

/**
 * A uni search result card: the app that serves the content, the content itself and, in some
 * templates, an action button.
 */
public interface UniCard extends BaseView {

  AppCardView getContentCard();

  CardImageHost getContentView();

  /** Null where the template has no action button. */
  ButtonStateListener getActionHandler();
}
