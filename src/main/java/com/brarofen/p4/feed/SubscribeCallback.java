package com.brarofen.p4.feed;

/**
 * Told when the subscriptions of a type are known or have changed.
 */
public interface SubscribeCallback {

  void onSubscribeChanged(SubscribeManager.Type type);
}
