package com.brarofen.p4.card.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.button.views.SubActionButton;

/**
 * The parts of a card that a card model is shown in; a card without a part gives null.
 */
public interface CardPresenter extends BaseView {

  TextView getTitleView();

  TextView getSubtitleView();

  TextView getTextView();

  TextView getTagView();

  ImageView getLogoView();

  AsyncImageView getThumbView();

  AsyncImageView getCoverView();

  SubActionButton getActionButton();

  View getActionView();
}
