package com.brarofen.log;

/**
 * The send policies of the older log library: when its events may leave the device.
 */
public final class LogSender {

  private LogSender() {
  }

  /**
   * At every trigger, once after launch, or at most once per duration.
   */
  public enum TimePolicy {
    REAL_TIME, ON_LAUNCH, SCHEDULE
  }

  public static class SenderPolicyModel {

    public final TimePolicy timePolicy;
    /**
     * Milliseconds between scheduled sends; read only by SCHEDULE.
     */
    public final long duration;

    public SenderPolicyModel(TimePolicy timePolicy, long duration) {
      this.timePolicy = timePolicy;
      this.duration = duration;
    }
  }
}
