package com.brarofen.p4.subscribe;

import android.content.Context;

import com.brarofen.p4.home.FeedRequestItem;
import com.brarofen.p4.subscribe.core.SubscribeInfo;

/**
 * Remembers whether the subscriptions changed since the subscribe feed was last asked for; the
 * next feed request carries it as "subscribeRefresh" (1 or 0), so the server builds the feed
 * anew, and the flag is then cleared.
 */
public final class SubscribeRefreshFlagChecker implements SubscribeEventHub.SubscribeChangeListener {

  private static SubscribeRefreshFlagChecker instance;

  private boolean changed;

  private SubscribeRefreshFlagChecker() {
  }

  public static synchronized SubscribeRefreshFlagChecker getInstance(Context context) {
    if (instance == null) {
      instance = new SubscribeRefreshFlagChecker();
      SubscribeEventHub.getInstance().addListener(instance);
    }
    return instance;
  }

  @Override
  public synchronized void onSubscribeChanged(SubscribeInfo info) {
    changed = true;
  }

  /** Marks the feed as out of date, so the next request has it built anew. */
  public synchronized void markChanged() {
    changed = true;
  }

  /** Whether the subscriptions changed since the subscribe feed was last asked for. */
  public synchronized boolean needsRefresh() {
    return changed;
  }

  public synchronized FeedRequestItem getRequestItem() {
    final String description = "subscribeRefresh: " + (changed ? "1" : "0");
    changed = false;
    return new FeedRequestItem() {
      @Override
      public String getDescription() {
        return description;
      }
    };
  }
}
