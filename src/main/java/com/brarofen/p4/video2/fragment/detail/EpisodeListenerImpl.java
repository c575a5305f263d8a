package com.brarofen.p4.video2.fragment.detail;

import com.brarofen.p4.video2.manager.VideoEpisodeManager;
import com.brarofen.p4.video2.model.VideoEpisodeModel;

/** An episode of this video changed: the shown section is served again. */
final class EpisodeListenerImpl implements VideoEpisodeManager.VideoEpisodeListener {
  private final VideoDetailTabHostFragment fragment;

  EpisodeListenerImpl(VideoDetailTabHostFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEpisodeChanged(long videoId, VideoEpisodeModel episodeModel) {
    if (videoId == fragment.videoId && fragment.isAdded() && fragment.selectedSectionKey != null) {
      fragment.selectEpisodeSection(fragment.selectedSectionKey);
    }
  }
}
