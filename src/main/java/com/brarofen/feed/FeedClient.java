package com.brarofen.feed;

import com.brarofen.feed.model.FeedUser;

import java.util.List;
import java.util.Set;

/**
 * Reads and changes the subscriptions of a user. A subscription is known by its uri
 * ("music/123", "video/12"); each answer comes to a callback with the uris it is about.
 */
public interface FeedClient {

  enum Filter {
    NONE
  }

  interface Callback {
    void onResult(boolean success, Set<String> uris);
  }

  /**
   * Where a client keeps the subscriptions of each user.
   */
  interface Cache {
    Set<String> load(String userId);

    void save(String userId, Set<String> uris);
  }

  /** The subscribed uris of the given type (the uris' first segment). */
  void fetchSubscriptions(FeedUser user, String type, Filter filter, Callback callback);

  void subscribe(FeedUser user, String uri, Callback callback);

  void unsubscribe(FeedUser user, String uri, Callback callback);

  void subscribeAll(FeedUser user, List<String> uris, Callback callback);
}
