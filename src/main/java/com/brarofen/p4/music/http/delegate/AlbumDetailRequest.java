package com.brarofen.p4.music.http.delegate;

import com.brarofen.p4.music.http.model.Album;
import com.brarofen.p4.music.http.request.MusicDetailRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/** The detail of an album: music/album of the music API, by id. */
public final class AlbumDetailRequest extends GZipHttpDelegate<MusicDetailRequestBuilder, Album> {

  public AlbumDetailRequest(long albumId) {
    super(new MusicDetailRequestBuilder("album", albumId), new MusicDetailParser<Album>(Album.class));
  }
}
