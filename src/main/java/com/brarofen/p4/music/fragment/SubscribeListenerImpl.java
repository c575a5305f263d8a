package com.brarofen.p4.music.fragment;

import com.brarofen.p4.feed.SubscribeListener;
import com.brarofen.p4.feed.SubscribeManager;

/**
 * A music subscription changed elsewhere: the rankings and playlists of the page are reloaded.
 */
final class SubscribeListenerImpl implements SubscribeListener {

  private final MusicMyThingsFragment fragment;

  SubscribeListenerImpl(MusicMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribeChanged(SubscribeManager.Type type) {
    fragment.reloadWithFlags(true, true, false, false);
  }
}
