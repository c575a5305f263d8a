package com.brarofen.p4.card.views;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseView;

/**
 * A card view that holds a header and a container for the cards of its items.
 */
public interface CardContainer extends BaseView {

  ViewGroup getContentContainer();

  BaseView getHeaderView();
}
