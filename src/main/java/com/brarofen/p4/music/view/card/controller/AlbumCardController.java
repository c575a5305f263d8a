package com.brarofen.p4.music.view.card.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;

/**
 * Binds an album or playlist card: its cover, title and brief line; a tap opens the album.
 */
public final class AlbumCardController implements BaseController<AppCardView, AlbumCardModel> {

  private final MusicCardViewController cardController =
      new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_LARGE);

  @Override
  public void bind(AppCardView view, AlbumCardModel model) {
    cardController.bindCard(view, model.getCardViewModel());
  }
}
