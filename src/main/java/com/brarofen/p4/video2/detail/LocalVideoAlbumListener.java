package com.brarofen.p4.video2.detail;

import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoAlbumModel;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** This video's album on the device changed: each of its episodes' items is brought up to date. */
final class LocalVideoAlbumListener implements LocalEventBus.LocalAlbumListener {
  private final VideoEpisodeContainer container;

  LocalVideoAlbumListener(VideoEpisodeContainer container) {
    this.container = container;
  }

  @Override
  public void onAlbumChanged(LocalVideoAlbumModel album) {
    if (container.videoMeta == null || album.videoId != container.videoMeta.videoId) {
      return;
    }
    for (LocalVideoEpisodeModel episode : album.getEpisodeModelList()) {
      VideoEpisodeContainer.onLocalEpisodeChanged(container, episode);
    }
  }
}
