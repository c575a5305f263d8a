package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ClickEvent$Builder;
import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;
import com.brarofen.logv3.model.packages.ViewLogPackage$Builder;

/**
 * Reports a click, then records it as referClick for later page and card shows.
 */
class LogHandler$HandleClickTask implements Runnable {

  final LogHandler logHandler;
  private final LogTreeNode rootNode;

  LogHandler$HandleClickTask(LogHandler _logHandler, LogTreeNode _rootNode) {
    logHandler = _logHandler;
    rootNode = _rootNode;
  }

  @Override
  public void run() {
    try {
      LogTreeProcessor$ViewLogModelV3 logModelV3 = logHandler.logTreeProcessor.buildViewLogModel(rootNode);
      LogReportEvent$Builder reportEventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder evenPackageBuilder = new EventPackage$Builder();
      ClickEvent$Builder clickEventBuilder = new ClickEvent$Builder();

      // This must run before the click event is built, so that from_click reflects any page change
      // since the previous click.
      logHandler.updateFromClickPackage(logModelV3.viewLogBuilder.url_package.url);
      clickEventBuilder.click(logModelV3.viewLogBuilder.build())
          .refer_click(new ViewLogPackage$Builder(logHandler.referClick).build())
          .from_click(new ViewLogPackage$Builder(logHandler.fromClick).build());

      // Assigned only after refer_click has taken the previous click, so the event carries the
      // earlier click rather than itself.
      logHandler.referClick = logModelV3.viewLogBuilder.build();
      evenPackageBuilder.click_event(clickEventBuilder.build());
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
