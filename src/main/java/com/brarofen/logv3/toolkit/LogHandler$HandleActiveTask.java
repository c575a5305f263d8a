package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ApplicationActiveEvent$Builder;
import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;

/**
 * Reports an application-active event with device info, delivered in real time.
 */
class LogHandler$HandleActiveTask implements Runnable {

  final LogHandler logHandler;

  LogHandler$HandleActiveTask(LogHandler _logHandler) {
    logHandler = _logHandler;
  }

  @Override
  public void run() {
    try {
      LogReportEvent$Builder reportEventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder evenPackageBuilder = new EventPackage$Builder();
      evenPackageBuilder.active_event(new ApplicationActiveEvent$Builder().build());
      reportEventBuilder.event_package(evenPackageBuilder.build());
      // put device info into extra_package
      ExtraPackage$Builder extraBuilder = new ExtraPackage$Builder();
      extraBuilder.device_package(logHandler.reporter.getDevicePackage());
      reportEventBuilder.extra_package(extraBuilder.build());
      logHandler.reportEvent(reportEventBuilder.real_time(true));
    } catch (RuntimeException e) {
      if (logHandler.debug) {
        // In debug mode the exception escapes and crashes the handler thread.
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

}
