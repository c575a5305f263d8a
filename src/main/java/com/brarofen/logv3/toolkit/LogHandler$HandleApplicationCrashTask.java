package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ApplicationCrashEvent$Builder;
import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;

/**
 * Builds the crash event and sends it with onEventSync instead of reportEvent. It has no
 * try/catch, so failures go straight to the caller.
 */
class LogHandler$HandleApplicationCrashTask implements Runnable {

  final LogHandler logHandler;
  private final ApplicationCrashEvent$Builder crashEventBuilder;

  LogHandler$HandleApplicationCrashTask(LogHandler _logHandler, ApplicationCrashEvent$Builder _crashEventBuilder) {
    logHandler = _logHandler;
    crashEventBuilder = _crashEventBuilder;
  }

  @Override
  public void run() {
    LogReportEvent$Builder reporteventBuilder = new LogReportEvent$Builder();
    EventPackage$Builder eventPackageBuilder = new EventPackage$Builder();
    eventPackageBuilder.crash_event(crashEventBuilder.build());
    reporteventBuilder.event_package(eventPackageBuilder.build());

    ExtraPackage$Builder extraPackageBuilder = new ExtraPackage$Builder();
    // put device info into extra_package
    extraPackageBuilder.device_package(logHandler.reporter.getDevicePackage());
    reporteventBuilder.extra_package(extraPackageBuilder.build());
    logHandler.reporter.onEventSync(reporteventBuilder);
  }

}
