/*
 * Fans each init and report call out to the Umeng handler and then the LogV3 handler, in array
 * order.
 */
package com.ixvilin.report;

class DispatchingReporter implements EventReporter {

  private final ReportHandler[] handlers = {
      new UmengHandler(),
      new LogV3Handler()
  };

  @Override
  public void init() {
    for (ReportHandler handler : handlers) {
      handler.init();
    }
  }

  @Override
  public void report(ReportEvent event) {
    for (ReportHandler handler : handlers) {
      handler.handle(event);
    }
  }
}
