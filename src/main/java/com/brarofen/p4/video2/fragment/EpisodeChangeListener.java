package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.video2.manager.VideoEpisodeManager;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

/** An episode of a video changed: the tab shown loads again. */
final class EpisodeChangeListener implements VideoEpisodeManager.VideoEpisodeListener {
  private final VideoMyThingsFragment fragment;

  EpisodeChangeListener(VideoMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEpisodeChanged(long videoId, VideoEpisodeModel episodeModel) {
    if (fragment.isLoaded && fragment.isAdded()) {
      VideoMyThingsFragment.loadCurrentTag(fragment);
    }
  }
}
