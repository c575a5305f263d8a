package com.brarofen.p4.video2.anime.http.request;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.video2.anime.model.AnimeDetailModel;
import com.brarofen.p4.video2.http.delegate.VideoDetailRequest;
import com.brarofen.p4.video2.model.VideoDetailModel;

/** Fetches one anime with its details, read into an {@link AnimeDetailModel}. */
public class AnimeDetailRequest extends VideoDetailRequest {

  public AnimeDetailRequest() {
    super("http://video.videoapp.example/api/v1/anime/detail", new AnimeDetailParser());
  }

  private static final class AnimeDetailParser extends VideoDetailRequest.DetailParser {
    @Override
    protected VideoDetailModel createModel(NetVideoInfo info) {
      return new AnimeDetailModel(info);
    }
  }
}
