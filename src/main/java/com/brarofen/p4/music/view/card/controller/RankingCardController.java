package com.brarofen.p4.music.view.card.controller;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.music.view.card.model.RankingCardModel;

/**
 * Binds a ranking card: its cover, title, newest issue and first songs.
 */
public final class RankingCardController implements BaseController<AppCardView, RankingCardModel> {

  private final MusicCardViewController cardController =
      new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_LARGE);

  @Override
  public void bind(AppCardView view, RankingCardModel model) {
    cardController.bindCard(view, model.getCardViewModel());
  }
}
