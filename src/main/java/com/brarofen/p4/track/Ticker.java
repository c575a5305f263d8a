/*
 * Records start and finish times of named events for one key and action, plus merged extras.
 * Events are stored by name. finishEvent and getEventDurations throw TickerException for an event
 * that was not started, was finished twice or has not finished.
 */
package com.brarofen.p4.track;

import java.util.HashMap;
import java.util.Map;

final class Ticker {
  private final Map<String, TickerEvent> events = new HashMap<String, TickerEvent>();
  private final String key;
  private final String action;
  private Map<String, String> extras;

  public Ticker(String key, String action) {
    this.key = key;
    this.action = action;
  }

  public final String getAction() {
    return action;
  }

  /**
   * Replaces any event of the same name, so a second start resets its start time.
   */
  public final synchronized void startEvent(String name) {
    events.put(name, new TickerEvent(name));
  }

  /**
   * A null map is ignored. The map is created lazily, so getExtras returns null until extras are
   * added, and later values overwrite earlier ones for the same key.
   */
  public final void addExtras(final Map<String, String> extras) {
    if (extras == null) {
      return;
    }

    if (this.extras == null) {
      this.extras = new HashMap<String, String>();
    }
    this.extras.putAll(extras);
  }

  public final String getKey() {
    return key;
  }

  public final synchronized void finishEvent(String name) throws TickerException {
    TickerEvent e = events.get(name);
    if (e == null) {
      throw new TickerException("key=" + key + " action=" + action + " event="
          + name + " has not started.");
    }
    e.finish();
  }

  public final Map<String, String> getExtras() {
    return extras;
  }

  /**
   * Throws if any recorded event is unfinished, so a duration map is produced only when every
   * event has finished.
   */
  public final synchronized Map<String, Long> getEventDurations() throws TickerException {
    Map<String, Long> durations = new HashMap<String, Long>();
    for (TickerEvent e : events.values()) {
      durations.put(e.getName(), e.getDuration());
    }
    return durations;
  }

  public static final class TickerException extends Exception {
    public TickerException(String message) {
      super(message);
    }
  }

  private final class TickerEvent {
    private final long startTime;
    private final String name;
    /**
     * -1 marks an unfinished event; finish and getDuration test its sign.
     */
    private long finishTime = -1;

    public TickerEvent(String name) {
      this.name = name;
      startTime = System.currentTimeMillis();
    }

    public final void finish() throws TickerException {
      if (finishTime > 0) {
        throw new TickerException("key=" + key + " action=" + action + " event=" + name
            + " has already finished.");
      }
      finishTime = System.currentTimeMillis();
    }

    public final String getName() {
      return name;
    }

    public final long getDuration() throws TickerException {
      if (finishTime < 0) {
        throw new TickerException("key=" + key + " action=" + action + " event=" + name
            + " has not finished.");
      }
      return finishTime - startTime;
    }
  }
}
