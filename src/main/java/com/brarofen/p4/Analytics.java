package com.brarofen.p4;

import com.brarofen.log.LogReporter;
import com.brarofen.log.LogReporterFactory;

/**
 * The store's analytics: every getter, whatever its name (instance, tracker, logger, reporter),
 * gives the log library's one reporter.
 */
public final class Analytics {

  private Analytics() {
  }

  public static LogReporter getInstance() {
    return LogReporterFactory.getLogReporter();
  }

  public static void init() {
    getInstance();
  }

  public static LogReporter getTracker() {
    return getInstance();
  }

  public static LogReporter getEventTracker() {
    return getInstance();
  }

  public static LogReporter getLogger() {
    return getInstance();
  }

  public static LogReporter getEventLogger() {
    return getInstance();
  }

  public static LogReporter getLogReporter() {
    return getInstance();
  }

  public static LogReporter getReporter() {
    return getInstance();
  }
}
