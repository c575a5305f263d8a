package com.brarofen.p4.video2.manager;

import com.brarofen.p4.video2.model.VideoEpisodeModel;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells the video screens when an episode of a video changed (a new one came out, one was read). */
public final class VideoEpisodeManager {

  public interface VideoEpisodeListener {
    void onEpisodeChanged(long videoId, VideoEpisodeModel episodeModel);
  }

  private static VideoEpisodeManager instance;

  private final Set<VideoEpisodeListener> listeners = new CopyOnWriteArraySet<VideoEpisodeListener>();

  private VideoEpisodeManager() {
  }

  public static synchronized VideoEpisodeManager getInstance() {
    if (instance == null) {
      instance = new VideoEpisodeManager();
    }
    return instance;
  }

  public void addListener(VideoEpisodeListener listener) {
    listeners.add(listener);
  }

  public void removeListener(VideoEpisodeListener listener) {
    listeners.remove(listener);
  }
}
