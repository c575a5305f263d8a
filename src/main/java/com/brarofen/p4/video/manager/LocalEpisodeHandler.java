package com.brarofen.p4.video.manager;

import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** Hands each changed local episode on to the provider manager. */
final class LocalEpisodeHandler implements LocalEventBus.LocalEpisodeListener {
  private final VideoProviderManager manager;

  LocalEpisodeHandler(VideoProviderManager manager) {
    this.manager = manager;
  }

  @Override
  public void onEpisodeChanged(LocalVideoEpisodeModel episode) {
    manager.onEpisodeChanged(episode);
  }
}
