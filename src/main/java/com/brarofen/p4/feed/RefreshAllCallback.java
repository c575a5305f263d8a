package com.brarofen.p4.feed;

import com.brarofen.feed.FeedClient;

import java.util.Map;
import java.util.Set;

/** All given uris subscribed again: each type's state gets its own. */
final class RefreshAllCallback implements FeedClient.Callback {

  private final SubscribeManager manager;
  private final Map<SubscribeManager.Type, Set<String>> typeUris;

  RefreshAllCallback(SubscribeManager manager, Map<SubscribeManager.Type, Set<String>> typeUris) {
    this.manager = manager;
    this.typeUris = typeUris;
  }

  @Override
  public void onResult(boolean success, Set<String> uris) {
    if (success) {
      for (Map.Entry<SubscribeManager.Type, Set<String>> entry : typeUris.entrySet()) {
        SubscribeManager.accessTypeState(manager, entry.getKey()).update(entry.getValue(), true);
      }
    }
  }
}
