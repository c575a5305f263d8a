package com.brarofen.nirvana.topic;

import com.brarofen.base.log.Log;

/**
 * Debug log of the topic page's scroll and cover states.
 */
public final class TopicLogger {

  private static final String TAG = "Topic";

  private TopicLogger() {}

  public static void log(String message) {
    Log.d(TAG, message);
  }
}
