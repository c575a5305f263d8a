package com.brarofen.p4.offline.push;

/**
 * Remembers up to when the push messages were received, so a fetch asks only for newer ones.
 */
public interface PushStore {

  /** Milliseconds of the last received message, 0 when none was received. */
  long getLastReceivedTime();

  void setLastReceivedTime(long time);
}
