package com.brarofen.p4.subscribe.core;

/**
 * Publisher kinds a subscription can come from; ACCOUNT is the only one.
 */
public enum SubscribePublisherType {
  ACCOUNT;
}
