package com.brarofen.p4.music.http.delegate;

import com.brarofen.p4.music.http.model.Playlist;
import com.brarofen.p4.music.http.request.PlaylistRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/** The detail of a playlist, with its songs: music/playlist of the music API, by id. */
public final class PlaylistDetailDelegate extends GZipHttpDelegate<PlaylistRequestBuilder, Playlist> {

  public PlaylistDetailDelegate(long playlistId) {
    super(new PlaylistRequestBuilder(playlistId), new MusicDetailParser<Playlist>(Playlist.class));
  }
}
