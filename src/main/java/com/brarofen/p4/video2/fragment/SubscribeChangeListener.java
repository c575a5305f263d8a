package com.brarofen.p4.video2.fragment;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;

/** A subscription was added or removed: the subscribed tab, when shown, loads again. */
final class SubscribeChangeListener implements SubscribeManager.SubscribeStateListener {
  private final VideoMyThingsFragment fragment;

  SubscribeChangeListener(VideoMyThingsFragment fragment) {
    this.fragment = fragment;
  }

  private void reload() {
    if (fragment.isLoaded && fragment.isAdded()
        && fragment.currentTag == VideoMyThingsFragment.VideoMyThingsTag.SUBSCRIBED) {
      VideoMyThingsFragment.loadCurrentTag(fragment);
    }
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    reload();
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    reload();
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
    reload();
  }
}
