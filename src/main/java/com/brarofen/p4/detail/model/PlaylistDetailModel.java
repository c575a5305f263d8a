package com.brarofen.p4.detail.model;

import android.util.Pair;

import com.brarofen.p4.music.http.model.Playlist;

import java.util.List;

/**
 * The header of a local playlist's detail popup.
 */
public final class PlaylistDetailModel extends DetailModel {

  public final Playlist playlist;

  public PlaylistDetailModel(String coverUrl, String title, List<Pair<String, String>> details,
      Playlist playlist) {
    super(coverUrl, title, details);
    this.playlist = playlist;
  }
}
