package com.brarofen.p4.video2.loader;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** Loads the episodes of one section of a variety show, all at once. */
public class VarietyEpisodeLoader {

  private static final int SECTION_MAX = 100;
  private final long videoId;

  public VarietyEpisodeLoader(long videoId) {
    this.videoId = videoId;
  }

  public void load(final String section, DataLoader.BannerCallback<VideoEpisodeModel> callback) {
    new DataLoader<VideoEpisodeModel>() {
      @Override
      protected List<VideoEpisodeModel> loadItems(int offset, int limit) throws ExecutionException {
        return PhoenixApplication.getDataCache().execute(
            new EpisodeListRequest(videoId, offset, limit, section));
      }
    }.load(0, SECTION_MAX, callback);
  }
}
