package com.brarofen.p4.music.fragment;

import com.brarofen.p4.feed.SubscribeListener;
import com.brarofen.p4.feed.SubscribeManager;

/**
 * The music subscriptions are known or changed: the whole page is reloaded. (SubscribeManager
 * tells a new listener at once, as the page starts; a partial reload then would leave the liked
 * songs out, since a newer load cancels the first one.)
 */
final class SubscribeListenerImpl implements SubscribeListener {

  private final MusicMyThingsFragment fragment;

  SubscribeListenerImpl(MusicMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribeChanged(SubscribeManager.Type type) {
    fragment.reloadWithFlags(true, true, true, false);
  }
}
