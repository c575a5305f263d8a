package com.brarofen.p4.music.view.card.model;

import com.brarofen.p4.music.http.model.Playlist;

/**
 * Something the user can subscribe to: a ranking or a playlist.
 */
public interface SubscribeModel {
  Ranking2 getRankingModel();

  Playlist getPlaylist();

  String getSubscribeUri();

  String getTitle();
}
