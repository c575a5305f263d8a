package com.brarofen.p4.feed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The subscribed uris of one type and the callbacks that follow them. Callbacks added before the
 * first fetch answers are told when it does; later ones at once.
 */
final class TypeState {

  final SubscribeManager.Type type;
  private final Set<String> uris = new HashSet<String>();
  private final List<SubscribeCallback> callbacks = new ArrayList<SubscribeCallback>();
  private boolean loaded;

  TypeState(SubscribeManager.Type type) {
    this.type = type;
  }

  synchronized void addCallback(SubscribeCallback callback) {
    callbacks.add(callback);
    if (loaded) {
      callback.onSubscribeChanged(type);
    }
  }

  synchronized void removeCallback(SubscribeCallback callback) {
    callbacks.remove(callback);
  }

  synchronized boolean isSubscribed(String uri) {
    return uris.contains(uri);
  }

  /** Adds or removes the uris and tells every callback. */
  synchronized void update(Set<String> changed, boolean subscribed) {
    loaded = true;
    if (subscribed) {
      uris.addAll(changed);
    } else {
      uris.removeAll(changed);
    }
    for (SubscribeCallback callback : new ArrayList<SubscribeCallback>(callbacks)) {
      callback.onSubscribeChanged(type);
    }
  }
}
