package com.brarofen.p4.track;

/**
 * Starts and ends the tracks of pages and tabs in the process-wide {@link DurationTracker}; with
 * no phase given, a call starts or ends the whole track (TOTAL).
 */
public final class DurationTrackerManager {

  private static final DurationTrackerManager instance = new DurationTrackerManager();

  private DurationTrackerManager() {
  }

  public static DurationTrackerManager getInstance() {
    return instance;
  }

  public void start(DurationTracker.TrackKey key, DurationTracker.Phase... phases) {
    DurationTracker.getInstance().start(key, null, orTotal(phases));
  }

  public void end(DurationTracker.TrackKey key, DurationTracker.Phase... phases) {
    DurationTracker.getInstance().finish(key, null, orTotal(phases));
  }

  private static DurationTracker.Phase[] orTotal(DurationTracker.Phase[] phases) {
    return phases.length == 0 ? new DurationTracker.Phase[] {DurationTracker.Phase.TOTAL} : phases;
  }
}
