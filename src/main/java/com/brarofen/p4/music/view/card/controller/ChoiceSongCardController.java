package com.brarofen.p4.music.view.card.controller;

import android.view.View;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.AppCardView;
import com.brarofen.p4.music.action.PlayAction;
import com.brarofen.p4.music.view.card.model.AlbumModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;

/**
 * Binds a song card; with the album set, a tap plays the song within it. The sub actions (like,
 * album, singer) show unless the controller was made without them.
 */
public final class ChoiceSongCardController implements BaseController<AppCardView, ChoiceSongModel> {

  private final MusicCardViewController cardController =
      new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_SMALL);
  private final boolean showSubActions;
  private AlbumModel album;

  public ChoiceSongCardController() {
    this(true);
  }

  public ChoiceSongCardController(boolean showSubActions) {
    this.showSubActions = showSubActions;
  }

  public void setAlbum(AlbumModel album) {
    this.album = album;
  }

  @Override
  public void bind(AppCardView view, ChoiceSongModel model) {
    CardViewModel cardViewModel = model.getCardViewModel();
    if (album != null && cardViewModel instanceof SongCardModelUtil.CardViewModelSongImpl) {
      ((SongCardModelUtil.CardViewModelSongImpl) cardViewModel).setCardAction(
          new PlayAction(view.getView().getContext(), album, model.getSongItem()));
    }
    cardController.bindCard(view, cardViewModel);
    if (!showSubActions && view.getViewConfig().getActionButton() != null) {
      view.getViewConfig().getActionButton().setVisibility(View.GONE);
    }
  }
}
