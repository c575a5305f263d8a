package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent$Reason;
import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;

/**
 * Reports an application start and resets or keeps navigation state depending on the start reason.
 */
class LogHandler$HandleLaunchTask implements Runnable {

  final LogHandler logHandler;
  private final LaunchSourcePackage launchSourcePackage;
  private final ApplicationStartEvent launchPackage;

  LogHandler$HandleLaunchTask(LogHandler _logHandler, LaunchSourcePackage _launchSourcePackage, ApplicationStartEvent _launchPackage) {
    logHandler = _logHandler;
    launchSourcePackage = _launchSourcePackage;
    launchPackage = _launchPackage;
  }

  @Override
  public void run() {
    try {
      // A NEW start clears all navigation state, so no click or page carries over from a previous
      // session.
      if (launchPackage.reason == ApplicationStartEvent$Reason.NEW) {
        logHandler.referClick = null;
        logHandler.fromClick = null;
        logHandler.fromPage = null;
        logHandler.currentPage = null;
      }
      // The launch source is updated for every reason except RESTART, which keeps the earlier
      // source.
      if (launchPackage.reason != ApplicationStartEvent$Reason.RESTART) {
        logHandler.reporter.updateLaunchSource(launchSourcePackage);
      }
      LogReportEvent$Builder reporteventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder eventPackageBuilder = new EventPackage$Builder();
      eventPackageBuilder.start_event(launchPackage);
      reporteventBuilder.event_package(eventPackageBuilder.build());
      // set an empty extra package
      reporteventBuilder.extra_package(new ExtraPackage$Builder().build());
      logHandler.reportEvent(reporteventBuilder.real_time(true));
    } catch (RuntimeException e) {
      if (logHandler.debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

}
