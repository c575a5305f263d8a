package com.brarofen.p4.music.view.card.controller;

import com.brarofen.entities.startpage.SongListInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.music.action.PlayAction;
import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.ChoiceSongModel;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;
import com.brarofen.p4.music.view.card.model.RankingCardModel;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.p4.music.view.card.model.SongItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the cards of the music "my things" page: rankings, playlists and songs into content cards
 * with the music cover as placeholder; the play row binds itself. A song card plays its song
 * within the page's local songs.
 */
public final class MusicMyThingsCardController
    implements BaseController<BaseView, MusicMyThingsCardModel> {

  private final MusicCardViewController cardController =
      new MusicCardViewController(MusicCardViewController.DefaultIcon.COVER_SMALL);
  private final List<Song> songs;

  public MusicMyThingsCardController(List<Song> songs) {
    this.songs = songs;
  }

  @Override
  public void bind(BaseView view, MusicMyThingsCardModel model) {
    CardViewModel cardViewModel = cardViewModelOf(model.getModel());
    if (cardViewModel instanceof SongCardModelUtil.CardViewModelSongImpl && songs != null) {
      Album album = new Album();
      album.id = -1;
      album.type = SongListInfo.AlbumType.MY_THINGS.name();
      album.setSongModels(new ArrayList<SongItem>(songs));
      ((SongCardModelUtil.CardViewModelSongImpl) cardViewModel).setCardAction(new PlayAction(
          view.getView().getContext(), album, ((ChoiceSongModel) model.getModel()).getSongItem()));
    }
    if (cardViewModel != null && view instanceof ContentCardView) {
      cardController.bindCard((ContentCardView) view, cardViewModel);
    }
  }

  private static CardViewModel cardViewModelOf(BaseModel model) {
    if (model instanceof RankingCardModel) {
      return ((RankingCardModel) model).getCardViewModel();
    }
    if (model instanceof AlbumCardModel) {
      return ((AlbumCardModel) model).getCardViewModel();
    }
    return model instanceof ChoiceSongModel ? ((ChoiceSongModel) model).getCardViewModel() : null;
  }
}
