package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ConsumptionEvent$Builder;
import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;

/**
 * Reports a consumption event. The view and from_page were already filled in on the caller's
 * thread in handleConsumptionEvent.
 */
class LogHandler$HandleConsumptionEventTask implements Runnable {

  final LogHandler logHandler;
  private final ConsumptionEvent$Builder consumptionBuilder;
  private final ExtraPackage$Builder extraPackageBuilder;

  LogHandler$HandleConsumptionEventTask(LogHandler _logHandler, ConsumptionEvent$Builder _consumptionBuilder,
                                               ExtraPackage$Builder _extraPackageBuilder) {
    logHandler = _logHandler;
    consumptionBuilder = _consumptionBuilder;
    extraPackageBuilder = _extraPackageBuilder;
  }

  @Override
  public void run() {
    try {
      LogReportEvent$Builder reportEventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder evenPackageBuilder = new EventPackage$Builder();
      evenPackageBuilder.consumption_event(consumptionBuilder.build());
      reportEventBuilder.event_package(evenPackageBuilder.build());
      reportEventBuilder.extra_package(extraPackageBuilder.build());
      // Reported in real time, unlike task events.
      logHandler.reportEvent(reportEventBuilder.real_time(true));
    } catch (RuntimeException e) {
      if (logHandler.debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

}
