package com.brarofen.p4.subscribe.stat;

import com.brarofen.base.log.Log;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;

/**
 * Notes which publishers the lists showed.
 */
public final class PublisherStat {

  private static final String TAG = PublisherStat.class.getSimpleName();

  private PublisherStat() {
  }

  public static void logShow(SubscribePublisher publisher) {
    Log.d(TAG, "show publisher " + publisher.getId());
  }
}
