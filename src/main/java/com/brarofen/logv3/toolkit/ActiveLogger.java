package com.brarofen.logv3.toolkit;

/**
 * Holds what reports that the application is in use.
 */
public class ActiveLogger {

  /**
   * Reports one active event.
   */
  public interface Executor {
    void logActive();
  }

  private final Executor executor;

  public ActiveLogger(Executor executor) {
    this.executor = executor;
  }
}
