package com.brarofen.p4.music.fragment;

import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;
import com.brarofen.p4.music.view.card.model.MusicMyThingsCardModel;

/**
 * The liked songs' card, shown as an owned playlist of the local songs marked liked.
 */
final class LikedSongsItem implements MusicMyThingsCardModel {

  private final BaseModel model;

  LikedSongsItem(MusicMyThingsFragment.SongLoadTask task, Playlist likedSongs) {
    this.model = AlbumCardModelUtil.createOwnedPlaylistCard(likedSongs);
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
