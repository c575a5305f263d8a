package com.brarofen.log;

/**
 * Hands out the one reporter of the older log library.
 */
public final class LogReporterFactory {

  private static final LogReporter REPORTER = new LogReporter(new MemoryLogStorage());

  private LogReporterFactory() {
  }

  public static LogReporter getLogReporter() {
    return REPORTER;
  }
}
