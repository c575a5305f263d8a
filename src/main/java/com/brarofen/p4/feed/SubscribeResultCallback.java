package com.brarofen.p4.feed;

import com.brarofen.feed.FeedClient;

import java.util.Set;

/** A subscription made: its uris join the type's state, then the caller's callback is told. */
final class SubscribeResultCallback implements FeedClient.Callback {

  private final SubscribeManager manager;
  private final SubscribeManager.Type type;
  private final Set<String> uris;
  private final SubscribeCallback callback;

  SubscribeResultCallback(SubscribeManager manager, SubscribeManager.Type type, Set<String> uris,
      SubscribeCallback callback) {
    this.manager = manager;
    this.type = type;
    this.uris = uris;
    this.callback = callback;
  }

  @Override
  public void onResult(boolean success, Set<String> changed) {
    if (success) {
      SubscribeManager.accessTypeState(manager, type).update(uris, true);
    }
    if (callback != null) {
      callback.onSubscribeChanged(type);
    }
  }
}
