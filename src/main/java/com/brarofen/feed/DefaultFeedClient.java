package com.brarofen.feed;

import com.brarofen.feed.model.FeedUser;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A feed client that keeps each user's subscriptions in its cache.
 */
public class DefaultFeedClient implements FeedClient {

  private final FeedClientConfig config;
  private final Cache cache;

  public DefaultFeedClient(FeedClientConfig config, Cache cache) {
    this.config = config;
    this.cache = cache;
  }

  @Override
  public synchronized void fetchSubscriptions(FeedUser user, String type, Filter filter, Callback callback) {
    Set<String> uris = new HashSet<String>();
    for (String uri : cache.load(user.getId())) {
      if (uri.startsWith(type + "/")) {
        uris.add(uri);
      }
    }
    callback.onResult(true, uris);
  }

  @Override
  public synchronized void subscribe(FeedUser user, String uri, Callback callback) {
    change(user, uri, true, callback);
  }

  @Override
  public synchronized void unsubscribe(FeedUser user, String uri, Callback callback) {
    change(user, uri, false, callback);
  }

  @Override
  public synchronized void subscribeAll(FeedUser user, List<String> uris, Callback callback) {
    Set<String> all = new HashSet<String>(cache.load(user.getId()));
    all.addAll(uris);
    cache.save(user.getId(), all);
    callback.onResult(true, new HashSet<String>(uris));
  }

  private void change(FeedUser user, String uri, boolean subscribed, Callback callback) {
    Set<String> all = new HashSet<String>(cache.load(user.getId()));
    if (subscribed) {
      all.add(uri);
    } else {
      all.remove(uri);
    }
    cache.save(user.getId(), all);
    Set<String> changed = new HashSet<String>();
    changed.add(uri);
    callback.onResult(true, changed);
  }
}
