package com.brarofen.p4.video2.fetcher;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** The videos of one tag. */
public class VideoTagFetcher extends DataLoader<VideoCardViewModel> {

  private final String tag;

  public VideoTagFetcher(String tag) {
    this.tag = tag;
  }

  @Override
  protected List<VideoCardViewModel> loadItems(int offset, int limit) throws ExecutionException {
    return PhoenixApplication.getDataCache().execute(new VideoListRequest(
        "http://video.videoapp.example/api/v1/video/tag", "tag", tag, offset, limit));
  }
}
