package com.brarofen.p4.search.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;

/**
 * One level of an in-app search card: its cover, title and description, and the container that
 * its items of the next level are added to.
 */
public interface InAppCardItem extends BaseView {

  AsyncImageView getCoverView();

  TextView getTitleView();

  TextView getDescriptionView();

  ViewGroup getChildContainer();

  /** Adds an item of the given InAppCardType ordinal; null where this level holds no items. */
  InAppCardItem addItem(int cardType);
}
