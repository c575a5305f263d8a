package com.brarofen.p4.plugin.impl;

import com.brarofen.plugin.bridge.function.CheckVideoDownloadedCallback;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** Tells a plugin whether the episode it asked about is downloaded to the device. */
final class CheckVideoDownloadedAdapter implements LocalEventBus.EpisodeCallback {
  private final VideoFunctionImpl function;
  private final CheckVideoDownloadedCallback callback;

  CheckVideoDownloadedAdapter(VideoFunctionImpl function, CheckVideoDownloadedCallback callback) {
    this.function = function;
    this.callback = callback;
  }

  @Override
  public void onEpisodeFound(LocalVideoEpisodeModel episode) {
    callback.onChecked(episode != null && episode.isDownloaded());
  }
}
