package com.brarofen.p4.music.http.request;

/** One playlist of the music API by its id. */
public class PlaylistRequestBuilder extends MusicDetailRequestBuilder {

  public PlaylistRequestBuilder(long playlistId) {
    super("playlist", playlistId);
  }
}
