package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Playlist;

/**
 * A playlist card.
 */
public final class PlaylistItemCardModel implements AlbumCardModel {
  private final Playlist playlist;
  private final AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType briefType;

  public PlaylistItemCardModel(Playlist playlist,
      AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType briefType) {
    this.playlist = playlist;
    this.briefType = briefType;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new AlbumCardModelUtil.CardViewModelPlaylistImpl(playlist, briefType);
  }

  @Override
  public AlbumModel getModel() {
    return playlist;
  }
}
