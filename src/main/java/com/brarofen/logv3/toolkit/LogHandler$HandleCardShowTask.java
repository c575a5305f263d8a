package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;
import com.brarofen.logv3.model.packages.ShowEvent$Builder;
import com.brarofen.logv3.model.packages.ShowEvent$Type;
import com.brarofen.logv3.model.packages.ViewLogPackage$Builder;

/**
 * Reports a CARD show event. It reads the navigation state but never changes it.
 */
class LogHandler$HandleCardShowTask implements Runnable {

  final LogHandler logHandler;
  private final LogTreeNode rootNode;

  LogHandler$HandleCardShowTask(LogHandler _logHandler, LogTreeNode _rootNode) {
    logHandler = _logHandler;
    rootNode = _rootNode;
  }

  @Override
  public void run() {
    try {
      LogTreeProcessor$ViewLogModelV3 logModelV3 = logHandler.logTreeProcessor.buildViewLogModel(rootNode);
      LogReportEvent$Builder reportEventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder evenPackageBuilder = new EventPackage$Builder();
      ShowEvent$Builder showEventBuilder = new ShowEvent$Builder();

      showEventBuilder
          .type(ShowEvent$Type.CARD)
          .view(logModelV3.viewLogBuilder.build())
          .from_page(new ViewLogPackage$Builder(logHandler.fromPage).build())
          .refer_click(new ViewLogPackage$Builder(logHandler.referClick).build())
          .from_click(new ViewLogPackage$Builder(logHandler.fromClick).build());

      evenPackageBuilder.show_event(showEventBuilder.build());
      reportEventBuilder.event_package(evenPackageBuilder.build());
      reportEventBuilder.extra_package(logModelV3.extraBuilder.build());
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
