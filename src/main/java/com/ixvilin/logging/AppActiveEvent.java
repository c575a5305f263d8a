/*
 * Reports that the application became active: after ReportEvent sets the shared fields, it
 * attaches an event package holding an empty application-active event.
 */
package com.ixvilin.logging;

import com.ixvilin.report.ReportEvent;
import com.brarofen.logv3.model.packages.ApplicationActiveEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.LogReportEvent;

public final class AppActiveEvent extends ReportEvent {

  @Override
  protected void fillBuilder(LogReportEvent.Builder builder) {
    super.fillBuilder(builder);
    EventPackage.Builder event = new EventPackage.Builder()
        .active_event(new ApplicationActiveEvent.Builder().build());
    builder.event_package(event.build());
  }

}
