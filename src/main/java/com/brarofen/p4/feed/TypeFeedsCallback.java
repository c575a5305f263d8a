package com.brarofen.p4.feed;

import com.brarofen.feed.FeedClient;

import java.util.Set;

/** The first fetch of a type's subscriptions: they become the type's state. */
final class TypeFeedsCallback implements FeedClient.Callback {

  private final SubscribeManager manager;
  private final SubscribeManager.Type type;

  TypeFeedsCallback(SubscribeManager manager, SubscribeManager.Type type) {
    this.manager = manager;
    this.type = type;
  }

  @Override
  public void onResult(boolean success, Set<String> uris) {
    if (success) {
      manager.typeStates.get(type).update(uris, true);
    }
  }
}
