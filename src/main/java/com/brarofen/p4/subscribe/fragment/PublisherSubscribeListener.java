package com.brarofen.p4.subscribe.fragment;

import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.core.SubscribeManager;

/**
 * Hands each finished subscribe or unsubscribe on to the publisher list.
 */
final class PublisherSubscribeListener implements SubscribeManager.SubscribeStateListener {

  private final SubscribePublisherListFragment fragment;

  PublisherSubscribeListener(SubscribePublisherListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPublisherAdded(SubscribeInfo info) {
    fragment.onSubscribeChanged(info);
  }

  @Override
  public void onPublisherRemoved(SubscribeInfo info) {
    fragment.onSubscribeChanged(info);
  }

  @Override
  public void onSyncStarted(SubscribeInfo info) {
  }

  @Override
  public void onSyncFinished(SubscribeInfo info) {
  }
}
