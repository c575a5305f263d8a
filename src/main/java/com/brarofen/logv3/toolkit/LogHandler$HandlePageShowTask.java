package com.brarofen.logv3.toolkit;

import android.text.TextUtils;
import android.util.Log;

import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;
import com.brarofen.logv3.model.packages.ShowEvent$Builder;
import com.brarofen.logv3.model.packages.ShowEvent$Type;
import com.brarofen.logv3.model.packages.ViewLogPackage$Builder;

/**
 * Reports a PAGE show and moves currentPage to fromPage. Duplicate or url-less shows are dropped.
 */
class LogHandler$HandlePageShowTask implements Runnable {

  final LogHandler logHandler;
  private final LogTreeNode rootNode;

  LogHandler$HandlePageShowTask(LogHandler _logHandler, LogTreeNode _rootNode) {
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

      // should not generate log
      // while url_package is null
      if (logModelV3.viewLogBuilder.url_package == null) {
        return;
      }

      // should not generate log
      // while url is null or empty,
      // or the same as last page show
      if (TextUtils.isEmpty(logModelV3.viewLogBuilder.url_package.url)
          || (logHandler.currentPage != null
          && logHandler.currentPage.url_package != null
          && logHandler.currentPage.url_package.url != null
          && logHandler.currentPage.url_package.url.equals(logModelV3.viewLogBuilder.url_package.url))) {
        // Returning here leaves all navigation state untouched. Showing the same url twice in a
        // row therefore produces a single event.
        return;
      }

      // Must run before currentPage changes. It compares against referClick, not currentPage.
      logHandler.updateFromClickPackage(logModelV3.viewLogBuilder.url_package.url);

      // Order matters here. fromPage takes the old currentPage before it is overwritten. On the
      // first show after a reset, it is built from a null currentPage.
      logHandler.fromPage = new ViewLogPackage$Builder(logHandler.currentPage).build();
      logHandler.currentPage = logModelV3.viewLogBuilder.build();

      showEventBuilder
          .type(ShowEvent$Type.PAGE)
          .view(logModelV3.viewLogBuilder.build())
          .from_page(new ViewLogPackage$Builder(logHandler.fromPage).build())
          .refer_click(new ViewLogPackage$Builder(logHandler.referClick).build())
          .from_click(new ViewLogPackage$Builder(logHandler.fromClick).build());

      evenPackageBuilder.show_event(showEventBuilder.build());
      reportEventBuilder.event_package(evenPackageBuilder.build());
      reportEventBuilder.extra_package(logModelV3.extraBuilder.build());
      logHandler.reportEvent(reportEventBuilder.real_time(true));
      // Written only after the report, so skipped shows leave no debug line.
      Log.d(LogHandler.class.getSimpleName(), "[Page Show] " + logModelV3.viewLogBuilder.url_package.url);
    } catch (RuntimeException e) {
      if (logHandler.debug) {
        throw e;
      } else {
        LogUncaughtExceptionHandler.reportLogCrashDetail(e);
      }
    }
  }

}
