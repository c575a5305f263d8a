package com.brarofen.p4.card.views;

import android.view.ViewGroup;

import com.brarofen.mvc.BaseView;

/**
 * A list card: a header card and a container for the views of its sub items.
 */
public interface ListCardHost extends BaseView {

  AppCardView getHeaderView();

  ViewGroup getSubItemContainer();

  /** The view that the card's own model binds to. */
  BaseView getBaseView();
}
