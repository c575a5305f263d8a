package com.brarofen.p4.search.view;

import android.view.ViewGroup;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;

/**
 * A card with a main cover image and a row that more cover images are added to.
 */
public interface CardImageHost extends BaseView {

  AsyncImageView getCoverImage();

  ViewGroup getContainer();

  AsyncImageView addCoverImage();
}
