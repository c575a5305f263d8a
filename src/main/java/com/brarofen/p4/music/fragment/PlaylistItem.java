package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;

/**
 * A subscribed playlist's card.
 */
final class PlaylistItem implements MusicMyThingsCardModel {

  private final BaseModel model;

  PlaylistItem(MusicMyThingsFragment.SongLoadTask task, BaseModel playlist) {
    this.model = AlbumCardModelUtil.createOwnedPlaylistCard((Playlist) playlist);
  }

  @Override
  public MusicMyThingsType getType() {
    return MusicMyThingsType.PLAYLIST;
  }

  @Override
  public BaseModel getModel() {
    return model;
  }
}
