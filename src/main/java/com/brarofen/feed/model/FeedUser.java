package com.brarofen.feed.model;

/**
 * The user whose subscriptions a feed client reads and changes, known by the device's udid.
 */
public final class FeedUser {

  private final String id;

  private FeedUser(String id) {
    this.id = id;
  }

  public static FeedUser createAsUdid(String udid) {
    return new FeedUser("udid:" + udid);
  }

  public String getId() {
    return id;
  }
}
