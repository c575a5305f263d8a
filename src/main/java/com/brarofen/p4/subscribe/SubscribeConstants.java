package com.brarofen.p4.subscribe;

/**
 * Constants of the subscribe feature.
 */
public final class SubscribeConstants {

  private SubscribeConstants() {}

  /**
   * Where a subscription was made, reported with it.
   */
  public enum Source {
    DIVERSION_START_CONTENT_LANDSCAPE,
    DIVERSION_START_RECOMMENDATION,
    FUNCTION_PROFILE_PUBLISHER_BUTTON
  }
}
