package com.brarofen.p4.music.http.delegate;

import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.request.MusicDetailRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

/** The detail of a ranking, with its issues and their songs: music/ranking of the music API, by id. */
public final class RankingDetailDelegate extends GZipHttpDelegate<MusicDetailRequestBuilder, Ranking> {

  public RankingDetailDelegate(long rankingId) {
    super(new MusicDetailRequestBuilder("ranking", rankingId), new MusicDetailParser<Ranking>(Ranking.class));
  }
}
