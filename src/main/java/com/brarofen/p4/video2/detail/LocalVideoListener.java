package com.brarofen.p4.video2.detail;

import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** An episode of this video on the device changed: its item shows whether it is read and kept. */
final class LocalVideoListener implements LocalEventBus.LocalEpisodeListener {
  private final VideoEpisodeContainer container;

  LocalVideoListener(VideoEpisodeContainer container) {
    this.container = container;
  }

  @Override
  public void onEpisodeChanged(LocalVideoEpisodeModel episode) {
    if (container.videoMeta != null && episode.videoId == container.videoMeta.videoId) {
      VideoEpisodeContainer.onLocalEpisodeChanged(container, episode);
    }
  }
}
