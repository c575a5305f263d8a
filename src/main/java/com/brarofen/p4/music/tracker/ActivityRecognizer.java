package com.brarofen.p4.music.tracker;

/**
 * What the user is doing, as scenes are picked for it.
 */
public final class ActivityRecognizer {

  public enum DetectedActivity {
    STILL, WALKING, RUNNING, ON_BICYCLE, IN_VEHICLE, UNKNOWN
  }

  private ActivityRecognizer() {
  }
}
