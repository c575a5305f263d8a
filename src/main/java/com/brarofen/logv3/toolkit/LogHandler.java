package com.brarofen.logv3.toolkit;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent$Builder;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;
import com.brarofen.logv3.model.packages.TaskEvent$Builder;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage$Builder;

/**
 * Turns UI and lifecycle events into log reports. Nearly all work is posted to one background
 * thread, so the navigation state below is read and written only there.
 */
public class LogHandler {

  private static final String LOG_HANDLER_THREAD_NAME = "ui-log-v3-handler";

  final LogReporter reporter;
  final LogTreeProcessor logTreeProcessor;
  private final Handler handler;

  /**
   * When true, task exceptions are rethrown instead of being reported through
   * LogUncaughtExceptionHandler.
   */
  boolean debug = false;

  // begin of state values
  ViewLogPackage referClick;
  /**
   * referClick is the last click seen. fromClick is the click that led to the current url.
   * fromPage and currentPage are the previous and current page shows.
   */
  ViewLogPackage fromClick;
  ViewLogPackage fromPage;
  ViewLogPackage currentPage;
  // end of state values

  LogHandler(LogReporter reporter) {
    this.reporter = reporter;
    logTreeProcessor = new CommonLogTreeProcessor();
    // A dedicated thread runs the posted tasks in order. It is never quit here.
    HandlerThread thread = new HandlerThread(LOG_HANDLER_THREAD_NAME);
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  /**
   * Promotes referClick to fromClick when the new url leaves referClick's page. With no
   * referClick, fromClick is cleared. If both urls are null, nothing changes.
   */
  final void updateFromClickPackage(String url) {
    if (referClick == null) {
      fromClick = null;
    } else {
      if (url == null && referClick.url_package.url == null) {
        return;
      }

      // If exactly one side is null, that counts as a change.
      if (url == null || referClick.url_package.url == null) {
        // changed
        fromClick = new ViewLogPackage$Builder(referClick).build();
      } else if (!url.equals(referClick.url_package.url)) {
        // compare both url without #, if changed
        if (!TextUtils.equals(url.split("#")[0],
            referClick.url_package.url.split("#")[0])) {
          // Only the part before '#' is compared. For example, "a/b#x" and "a/b#y" count as the
          // same page and leave fromClick unchanged.
          fromClick = new ViewLogPackage$Builder(referClick).build();
        }
      }
    }
  }

  // begin of handle log events
  void handleActive() {
    handler.post(new LogHandler$HandleActiveTask(this));
  }

  void handleApplicationCrash(ApplicationCrashEvent$Builder _crashEventBuilder) {
    // This runs synchronously on the calling thread, since a crashing process may never reach the
    // queued tasks. It reads currentPage off the handler thread.
    new LogHandler$HandleApplicationCrashTask(this, _crashEventBuilder.view(currentPage)).run();
  }

  void handleApplicationStart(LaunchSourcePackage _launchSourcePackage, ApplicationStartEvent launchPackage) {
    handler.post(new LogHandler$HandleLaunchTask(this, _launchSourcePackage, launchPackage));
  }

  void handleCardShow(LogTreeNode rootNode) {
    handler.post(new LogHandler$HandleCardShowTask(this, rootNode));
  }

  void handleClearCurrentPage() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        currentPage = null;
      }
    });
  }

  void handleClick(LogTreeNode rootNode) {
    handler.post(new LogHandler$HandleClickTask(this, rootNode));
  }

  void handleConsumptionEvent(ConsumptionEvent$Builder consumptionBuilder, ExtraPackage$Builder extraPackageBuilder) {
    // currentPage and fromPage are read now, on the caller's thread, not when the task runs.
    handler.post(new LogHandler$HandleConsumptionEventTask(this, consumptionBuilder.view(currentPage).from_page(fromPage), extraPackageBuilder));
  }

  void handleEvent(final LogReportEvent$Builder reportEventBuilder) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        reportEvent(reportEventBuilder);
      }
    });
  }

  void handlePageShow(LogTreeNode rootNode) {
    handler.post(new LogHandler$HandlePageShowTask(this, rootNode));
  }

  void handleTaskEvent(TaskEvent$Builder taskBuilder, ExtraPackage$Builder extraPackageBuilder) {
    handler.post(new LogHandler$HandleTaskEventTask(this, taskBuilder, extraPackageBuilder));
  }
  // end of handle log events

  void reportEvent(LogReportEvent$Builder reportEventBuilder) {
    reporter.onEvent(reportEventBuilder);
  }

}
