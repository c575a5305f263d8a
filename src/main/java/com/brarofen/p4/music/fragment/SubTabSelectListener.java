package com.brarofen.p4.music.fragment;

import com.brarofen.p4.model.ListModel;
import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.view.card.model.AlbumCardModel;
import com.brarofen.p4.music.view.card.model.AlbumCardModelUtil;

/** Turns each playlist to subscribe to into a playlist card with its play count. */
final class SubTabSelectListener implements ListModel<Playlist, AlbumCardModel> {

  SubTabSelectListener(SubscribePlaylistFragment fragment) {
  }

  @Override
  public AlbumCardModel map(Playlist playlist) {
    return AlbumCardModelUtil.createPlaylistCard(playlist);
  }

  @Override
  public String getKey() {
    return "music_subscribed_playlist_card";
  }
}
