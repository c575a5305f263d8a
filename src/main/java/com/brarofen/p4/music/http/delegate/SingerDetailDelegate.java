package com.brarofen.p4.music.http.delegate;

import com.brarofen.p4.music.http.model.Singer;
import com.brarofen.p4.music.http.request.MusicDetailRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/** The detail of a singer: music/singer of the music API, by id. */
public final class SingerDetailDelegate extends GZipHttpDelegate<MusicDetailRequestBuilder, Singer> {

  public SingerDetailDelegate(long singerId) {
    super(new MusicDetailRequestBuilder("singer", singerId), new MusicDetailParser<Singer>(Singer.class));
  }
}
