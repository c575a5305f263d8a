package com.brarofen.p4.startpage.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarofen.base.config.GlobalConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the start page's local feed state: launch counters, closed and hidden feeds, the feed
 * shown now, and the dirty flag that makes the feed lists reload. Counters and closed feeds are
 * kept in shared preferences; listeners hear of every change.
 */
public final class LocalFeedManager {

  private static final String PREFS = "local_feed";
  private static final String KEY_LAUNCH_TIMES = "launch_times";
  private static final String KEY_APP_FEED_LAUNCH_TIMES = "app_feed_launch_times";
  private static final String KEY_FIRST_IN_APP_FEED = "first_in_app_feed";
  private static final String KEY_CLOSED_FEEDS = "closed_feeds";
  private static final String SEPARATOR = ",";

  private static LocalFeedManager instance;

  /**
   * Where a local card is shown.
   */
  public enum Entrance {
    TIPS_VIEW, OTHER
  }

  /**
   * Told when the local feeds change and the lists showing them must reload.
   */
  public interface Listener {
    void onFeedChanged();
  }

  /** The home page's name for {@link Listener}. */
  public interface FeedListener extends Listener {}

  /** The start page's name for {@link Listener}. */
  public interface FeedChangeListener extends Listener {}

  private final List<Listener> listeners = new ArrayList<Listener>();
  private final Set<String> hiddenFeeds = new LinkedHashSet<String>();
  private final Set<String> shownFeeds = new LinkedHashSet<String>();
  private boolean dirty;

  private LocalFeedManager() {}

  public static synchronized LocalFeedManager getInstance() {
    if (instance == null) {
      instance = new LocalFeedManager();
    }
    return instance;
  }

  private SharedPreferences prefs() {
    return GlobalConfig.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
  }

  public void addListener(Listener listener) {
    synchronized (listeners) {
      if (listener != null && !listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  public void addFeedListener(Listener listener) {
    addListener(listener);
  }

  public void removeListener(Listener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }

  private void notifyChanged() {
    List<Listener> copy;
    synchronized (listeners) {
      copy = new ArrayList<Listener>(listeners);
    }
    for (Listener listener : copy) {
      listener.onFeedChanged();
    }
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty) {
    this.dirty = dirty;
  }

  /**
   * Asks every listener to load the feed again.
   */
  public void reload() {
    notifyChanged();
  }

  public void onShow(String feedKey) {
    if (feedKey != null) {
      shownFeeds.add(feedKey);
    }
  }

  /**
   * A dismissed card stays away: its feed is closed and the lists reload without it.
   */
  public void onDismiss(String feedKey) {
    if (feedKey == null) {
      return;
    }
    shownFeeds.remove(feedKey);
    closeFeed(feedKey);
  }

  public void recordLaunch() {
    SharedPreferences prefs = prefs();
    prefs.edit().putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply();
  }

  public int getLaunchTimes() {
    return prefs().getInt(KEY_LAUNCH_TIMES, 0);
  }

  public int getLaunchCount() {
    return getLaunchTimes();
  }

  public void recordAppFeedLaunchTimes() {
    SharedPreferences prefs = prefs();
    prefs.edit().putInt(KEY_APP_FEED_LAUNCH_TIMES,
        prefs.getInt(KEY_APP_FEED_LAUNCH_TIMES, 0) + 1).apply();
  }

  public int getAppFeedLaunchTimes() {
    return prefs().getInt(KEY_APP_FEED_LAUNCH_TIMES, 0);
  }

  public void recordFirstInAppFeed(boolean isFirstInApp) {
    prefs().edit().putBoolean(KEY_FIRST_IN_APP_FEED, isFirstInApp).apply();
  }

  public boolean getFirstInAppFeed() {
    return prefs().getBoolean(KEY_FIRST_IN_APP_FEED, true);
  }

  /**
   * Closes a feed for good: it is stored with the closed feeds and the lists reload.
   */
  public void closeFeed(String feedId) {
    if (feedId == null) {
      return;
    }
    Set<String> closed = readClosedFeeds();
    if (closed.add(feedId)) {
      prefs().edit().putString(KEY_CLOSED_FEEDS, join(closed)).apply();
    }
    dirty = true;
    notifyChanged();
  }

  /**
   * Hides a feed until the process ends.
   */
  public void hideFeed(String feedId) {
    if (feedId == null) {
      return;
    }
    hiddenFeeds.add(feedId);
    dirty = true;
    notifyChanged();
  }

  public Set<String> getClosedFeeds() {
    Set<String> closed = readClosedFeeds();
    closed.addAll(hiddenFeeds);
    return closed;
  }

  private Set<String> readClosedFeeds() {
    Set<String> closed = new LinkedHashSet<String>();
    String packed = prefs().getString(KEY_CLOSED_FEEDS, "");
    for (String id : packed.split(SEPARATOR)) {
      if (id.length() > 0) {
        closed.add(id);
      }
    }
    return closed;
  }

  /**
   * Closed and hidden feed ids joined with commas.
   */
  public String getClosedFeedsString() {
    return join(getClosedFeeds());
  }

  private static String join(Set<String> ids) {
    StringBuilder builder = new StringBuilder();
    for (String id : ids) {
      if (builder.length() > 0) {
        builder.append(SEPARATOR);
      }
      builder.append(id);
    }
    return builder.toString();
  }
}
