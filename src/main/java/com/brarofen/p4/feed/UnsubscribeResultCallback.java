package com.brarofen.p4.feed;

import com.brarofen.feed.FeedClient;

import java.util.Set;

/** A subscription ended: its uris leave the type's state. */
final class UnsubscribeResultCallback implements FeedClient.Callback {

  private final SubscribeManager manager;
  private final SubscribeManager.Type type;
  private final Set<String> uris;

  UnsubscribeResultCallback(SubscribeManager manager, SubscribeManager.Type type, Set<String> uris) {
    this.manager = manager;
    this.type = type;
    this.uris = uris;
  }

  @Override
  public void onResult(boolean success, Set<String> changed) {
    if (success) {
      SubscribeManager.accessTypeState(manager, type).update(uris, false);
    }
  }
}
