package com.brarofen.p4.feed;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.feed.FeedClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the subscriptions of each feed user in the app's preferences (the named file, or
 * "feed_cache" when no name is given).
 */
public final class FeedCache implements FeedClient.Cache {

  private static FeedCache instance;
  private final SharedPreferences preferences;

  private FeedCache(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static synchronized FeedCache getInstance(Context context, String name) {
    if (instance == null) {
      instance = new FeedCache(context.getSharedPreferences(name == null ? "feed_cache" : name,
          Context.MODE_PRIVATE));
    }
    return instance;
  }

  @Override
  public Set<String> load(String userId) {
    return new HashSet<String>(preferences.getStringSet(userId, new HashSet<String>()));
  }

  @Override
  public void save(String userId, Set<String> uris) {
    preferences.edit().putStringSet(userId, new HashSet<String>(uris)).apply();
  }
}
