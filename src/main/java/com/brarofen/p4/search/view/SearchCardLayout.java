package com.brarofen.p4.search.view;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.AppCardView;

/**
 * A search result card of an app with the app's in-app content below it.
 */
public interface SearchCardLayout extends BaseView {

  AppCardView getContentCard();

  InAppCardItem getInAppContent();
}
