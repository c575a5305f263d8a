package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.music.http.model.Playlist;

/**
 * A card of one of the user's own playlists, which the user can delete.
 */
public final class OwnedPlaylistCardModel implements AlbumCardModel {
  private final Playlist playlist;

  public OwnedPlaylistCardModel(Playlist playlist) {
    this.playlist = playlist;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return new AlbumCardModelUtil.PlaylistCardModel(playlist);
  }

  @Override
  public AlbumModel getModel() {
    return playlist;
  }
}
