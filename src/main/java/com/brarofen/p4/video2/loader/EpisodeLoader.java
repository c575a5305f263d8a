package com.brarofen.p4.video2.loader;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

import java.util.List;
import java.util.concurrent.ExecutionException;

/** Loads a video's episodes by range, counted from the newest; stops delivering once released. */
public class EpisodeLoader extends DataLoader<VideoEpisodeModel> {

  private final long videoId;
  private volatile boolean released;

  public EpisodeLoader(long videoId) {
    this.videoId = videoId;
  }

  @Override
  protected List<VideoEpisodeModel> loadItems(int offset, int limit) throws ExecutionException {
    return PhoenixApplication.getDataCache().execute(
        new EpisodeListRequest(videoId, offset, limit, null));
  }

  public void release() {
    released = true;
  }

  @Override
  protected boolean isDelivering() {
    return !released;
  }
}
