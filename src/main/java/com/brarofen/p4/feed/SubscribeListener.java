package com.brarofen.p4.feed;

/**
 * A screen's listener of the subscriptions of its type (see SubscribeManager.subscribe(Type, …)).
 */
public interface SubscribeListener extends SubscribeCallback {
}
