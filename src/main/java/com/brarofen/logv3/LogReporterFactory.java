package com.brarofen.logv3;

import android.content.Context;

/**
 * Makes the reporter that a LogManager sends its records through.
 */
public final class LogReporterFactory {

  private LogReporterFactory() {
  }

  public static LogReporter newLogReporter(Context context, LogConfiguration configuration) {
    return new LogReporter(context, configuration);
  }
}
