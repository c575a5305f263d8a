package com.brarofen.p4.subscribe.logging;

import com.brarofen.base.log.Log;
import com.brarofen.p4.subscribe.http.model.SubscribeChangedEvent;

/**
 * Notes the subscriptions made together, with where they were made.
 */
public final class SubscribeReporter {

  private static final String TAG = SubscribeReporter.class.getSimpleName();

  private SubscribeReporter() {
  }

  public static void report(SubscribeChangedEvent event) {
    Log.d(TAG, "subscribed " + event.getPublishers().size() + " from " + event.getSource());
  }
}
