package com.brarofen.p4.video2.anime.card.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.views.CardPresenter;

/** The parts of an anime card: a content card whose text goes to its second description line. */
final class ContentCardPresenter implements CardPresenter {
  private final AnimeContentCardView card;

  ContentCardPresenter(AnimeContentCardView card) {
    this.card = card;
  }

  @Override
  public TextView getTitleView() {
    return card.titleView;
  }

  @Override
  public TextView getSubtitleView() {
    return card.subTitleView;
  }

  @Override
  public TextView getTextView() {
    return card.secondaryDescription;
  }

  @Override
  public TextView getTagView() {
    return card.tagView;
  }

  @Override
  public ImageView getLogoView() {
    return card.badgeView;
  }

  @Override
  public AsyncImageView getThumbView() {
    return card.iconView;
  }

  @Override
  public AsyncImageView getCoverView() {
    return card.bannerView;
  }

  @Override
  public SubActionButton getActionButton() {
    return card.subActionButton;
  }

  @Override
  public View getActionView() {
    // An anime card has no action button.
    return null;
  }

  @Override
  public View getView() {
    return card;
  }
}
