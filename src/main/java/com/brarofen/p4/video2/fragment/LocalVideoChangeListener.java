package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;

/** A downloaded episode changed: the downloaded tab, when shown, loads again. */
final class LocalVideoChangeListener implements LocalEventBus.LocalEpisodeListener {
  private final VideoMyThingsFragment fragment;

  LocalVideoChangeListener(VideoMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onEpisodeChanged(LocalVideoEpisodeModel episode) {
    if (fragment.isLoaded && fragment.isAdded()
        && fragment.currentTag == VideoMyThingsFragment.VideoMyThingsTag.DOWNLOADED) {
      VideoMyThingsFragment.loadCurrentTag(fragment);
    }
  }
}
