package com.brarofen.p4.card.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.button.views.SubActionButton;

/**
 * The parts of a linear content card, as a card model is shown in them.
 */
final class LinearCardViewConfig implements CardPresenter
{
  private final LinearContentCardView card;

  LinearCardViewConfig(LinearContentCardView card)
  {
    this.card = card;
  }

  @Override
  public TextView getTitleView()
  {
    return card.titleView;
  }

  @Override
  public TextView getSubtitleView()
  {
    return card.subTitleView;
  }

  @Override
  public TextView getTextView()
  {
    return card.descriptionView;
  }

  @Override
  public TextView getTagView()
  {
    return card.tagView;
  }

  @Override
  public ImageView getLogoView()
  {
    return card.badgeView;
  }

  @Override
  public AsyncImageView getThumbView()
  {
    return card.iconView;
  }

  @Override
  public AsyncImageView getCoverView()
  {
    return card.bannerView;
  }

  @Override
  public SubActionButton getActionButton()
  {
    return card.subActionButton;
  }

  @Override
  public View getActionView()
  {
    return card.actionButton;
  }

  @Override
  public View getView()
  {
    return card;
  }
}
