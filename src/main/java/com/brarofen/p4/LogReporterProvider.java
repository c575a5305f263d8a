package com.brarofen.p4;

import com.brarofen.log.LogReporter;
import com.brarofen.log.LogReporterFactory;

/**
 * The store's log reporter.
 */
public final class LogReporterProvider {

  private LogReporterProvider() {
  }

  public static LogReporter getReporter() {
    return LogReporterFactory.getLogReporter();
  }
}
