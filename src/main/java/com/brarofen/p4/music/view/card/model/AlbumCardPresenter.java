package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Playlist;

/**
 * Turns each fetched playlist into a playlist card with the given brief line (the play count by
 * default).
 */
public final class AlbumCardPresenter implements ListModel<Playlist, AlbumCardModel> {
  private final AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType briefType;

  public AlbumCardPresenter() {
    this(AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType.PLAY_COUNT);
  }

  public AlbumCardPresenter(AlbumCardModelUtil.CardViewModelPlaylistImpl.PlaylistBriefType briefType) {
    this.briefType = briefType;
  }

  @Override
  public AlbumCardModel map(Playlist item) {
    return AlbumCardModelUtil.createPlaylistCardWithType(item, briefType);
  }

  @Override
  public String getKey() {
    return "music_playlist_card_" + briefType.name();
  }
}
