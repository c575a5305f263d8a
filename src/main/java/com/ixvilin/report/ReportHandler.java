/*
 * A reporting back end: init prepares it, handle sends one event.
 */
package com.ixvilin.report;

interface ReportHandler {
  public void init();

  void handle(ReportEvent event);
}
