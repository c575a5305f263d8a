/*
 * Entry point for reporting; DEFAULT is the shared dispatcher that ReportEvent.report uses.
 */
package com.ixvilin.report;

public interface EventReporter {
  EventReporter DEFAULT = new DispatchingReporter();

  void init();

  void report(ReportEvent event);
}
