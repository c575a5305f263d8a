package com.brarofen.p4.video2.fetcher;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** The videos recommended beside one video. */
public class VideoRecommendFetcher extends DataLoader<VideoCardViewModel> {

  private final long videoId;

  public VideoRecommendFetcher(long videoId) {
    this.videoId = videoId;
  }

  @Override
  protected List<VideoCardViewModel> loadItems(int offset, int limit) throws ExecutionException {
    return PhoenixApplication.getDataCache().execute(new VideoListRequest(
        "http://video.videoapp.example/api/v1/video/recommend", "for", String.valueOf(videoId), offset, limit));
  }
}
