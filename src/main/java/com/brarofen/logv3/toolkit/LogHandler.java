/*
 * Turns app lifecycle signals, tracked UI trees and business events into log report events for a
 * LogReporter, while keeping the navigation state (last click, click origin, previous and current
 * page) that gets stamped into them. Most handle methods post a Runnable task to one background
 * HandlerThread, so tasks run one at a time in posting order and do their state reads and writes
 * there; handleApplicationCrash instead runs its task at once on the calling thread. Each task
 * builds a LogReportEvent from an EventPackage plus an ExtraPackage and passes it to the reporter.
 * All tasks but the crash one catch RuntimeException, rethrowing it when debug is set and
 * otherwise passing it to LogUncaughtExceptionHandler.
 */
package com.brarofen.logv3.toolkit;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.brarofen.logv3.LogReporter;
import com.brarofen.logv3.model.packages.ApplicationActiveEvent;
import com.brarofen.logv3.model.packages.ApplicationCrashEvent;
import com.brarofen.logv3.model.packages.ApplicationStartEvent;
import com.brarofen.logv3.model.packages.ClickEvent;
import com.brarofen.logv3.model.packages.ConsumptionEvent;
import com.brarofen.logv3.model.packages.EventPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.LaunchSourcePackage;
import com.brarofen.logv3.model.packages.LogReportEvent;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class LogHandler {

  private static final String LOG_HANDLER_THREAD_NAME = "ui-log-v3-handler";

  /**
   * Receives every built event, and also supplies the device package and takes launch-source
   * updates.
   */
  final LogReporter reporter;
  /**
   * Turns a LogTreeNode tree into a model holding a view builder and an extra-package builder,
   * used by the click, card-show and page-show tasks.
   */
  final LogTreeProcessor logTreeProcessor;
  /**
   * Bound to the background thread's looper, so posted tasks run serially in the order they were
   * posted.
   */
  private final Handler handler;

  /**
   * When true, task exceptions are rethrown on the handler thread instead of being reported
   * through LogUncaughtExceptionHandler.
   */
  boolean debug = false;

  // begin of state values
  ViewLogPackage referClick;
  /**
   * Copy of referClick (the last click) taken when a newer click or page URL differs from that
   * click's URL; null when there is no referClick.
   */
  ViewLogPackage fromClick;
  /**
   * Page shown before currentPage, copied from currentPage each time a new page show is accepted.
   */
  ViewLogPackage fromPage;
  /**
   * Last accepted page show; used to drop repeated page shows of the same URL and stamped into
   * crash and consumption events.
   */
  ViewLogPackage currentPage;
  // end of state values

  LogHandler(LogReporter reporter) {
    this.reporter = reporter;
    logTreeProcessor = new CommonLogTreeProcessor();
    // The thread must be started before getLooper() so the Handler gets a live looper.
    HandlerThread thread = new HandlerThread(LOG_HANDLER_THREAD_NAME);
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  /**
   * Compares a new URL against referClick's URL and, when they differ, copies referClick into
   * fromClick; otherwise fromClick keeps its value. Only the part before the first '#' counts,
   * e.g. referClick "a/b#x" against "a/b#y" leaves fromClick unchanged, while against "a/c" it
   * sets fromClick to referClick.
   */
  final void updateFromClickPackage(String url) {
    if (referClick == null) {
      fromClick = null;
    } else {
      // Both URLs missing is treated as no change, so fromClick stays as it was.
      if (url == null && referClick.url_package.url == null) {
        return;
      }

      // Exactly one missing URL counts as a change.
      if (url == null || referClick.url_package.url == null) {
        // changed
        fromClick = new ViewLogPackage.Builder(referClick).build();
      } else if (!url.equals(referClick.url_package.url)) {
        // compare both url without #, if changed
        if (!TextUtils.equals(url.split("#")[0],
            referClick.url_package.url.split("#")[0])) {
          fromClick = new ViewLogPackage.Builder(referClick).build();
        }
      }
    }
  }

  // begin of handle log events
  void handleActive() {
    handler.post(new LogHandler.HandleActiveTask(this));
  }

  void handleApplicationCrash(ApplicationCrashEvent.Builder _crashEventBuilder) {
    // Runs on the caller's thread rather than the queue, so the crash event is sent without
    // waiting for queued tasks, and currentPage is read as it stands at that moment.
    new LogHandler.HandleApplicationCrashTask(this, _crashEventBuilder.view(currentPage)).run();
  }

  void handleApplicationStart(LaunchSourcePackage _launchSourcePackage, ApplicationStartEvent launchPackage) {
    handler.post(new LogHandler.HandleLaunchTask(this, _launchSourcePackage, launchPackage));
  }

  void handleCardShow(LogTreeNode rootNode) {
    handler.post(new LogHandler.HandleCardShowTask(this, rootNode));
  }

  void handleClearCurrentPage() {
    // Clearing goes through the queue so it happens after page shows already posted; afterwards
    // the next page show is never treated as a repeat of the old page.
    handler.post(new Runnable() {
      @Override
      public void run() {
        currentPage = null;
      }
    });
  }

  void handleClick(LogTreeNode rootNode) {
    handler.post(new LogHandler.HandleClickTask(this, rootNode));
  }

  void handleConsumptionEvent(ConsumptionEvent.Builder consumptionBuilder, ExtraPackage.Builder extraPackageBuilder) {
    // The view and from_page are taken on the caller's thread at call time, so page shows still
    // waiting in the queue are not reflected.
    handler.post(new LogHandler.HandleConsumptionEventTask(this, consumptionBuilder.view(currentPage).from_page(fromPage), extraPackageBuilder));
  }

  void handleEvent(final LogReportEvent.Builder reportEventBuilder) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // The event is passed on unchanged, but on the handler thread and in order with the other
        // tasks.
        reportEvent(reportEventBuilder);
      }
    });
  }

  void handlePageShow(LogTreeNode rootNode) {
    handler.post(new LogHandler.HandlePageShowTask(this, rootNode));
  }

  void handleTaskEvent(TaskEvent.Builder taskBuilder, ExtraPackage.Builder extraPackageBuilder) {
    handler.post(new LogHandler.HandleTaskEventTask(this, taskBuilder, extraPackageBuilder));
  }
  // end of handle log events

  void reportEvent(LogReportEvent.Builder reportEventBuilder) {
    // Common path for queued tasks; the crash task calls onEventSync on the reporter instead.
    reporter.onEvent(reportEventBuilder);
  }

  static class HandleActiveTask implements Runnable {

    final LogHandler logHandler;

    HandleActiveTask(LogHandler _logHandler) {
      logHandler = _logHandler;
    }

    @Override
    public void run() {
      try {
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        // The active event carries no data of its own; the device package is attached as extra.
        evenPackageBuilder.active_event(new ApplicationActiveEvent.Builder().build());
        reportEventBuilder.event_package(evenPackageBuilder.build());
        // put device info into extra_package
        ExtraPackage.Builder extraBuilder = new ExtraPackage.Builder();
        extraBuilder.device_package(logHandler.reporter.getDevicePackage());
        reportEventBuilder.extra_package(extraBuilder.build());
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

  static class HandleApplicationCrashTask implements Runnable {

    final LogHandler logHandler;
    private final ApplicationCrashEvent.Builder crashEventBuilder;

    HandleApplicationCrashTask(LogHandler _logHandler, ApplicationCrashEvent.Builder _crashEventBuilder) {
      logHandler = _logHandler;
      crashEventBuilder = _crashEventBuilder;
    }

    @Override
    public void run() {
      // Unlike the other tasks this run has no catch, so a RuntimeException reaches the caller of
      // handleApplicationCrash.
      LogReportEvent.Builder reporteventBuilder = new LogReportEvent.Builder();
      EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
      eventPackageBuilder.crash_event(crashEventBuilder.build());
      reporteventBuilder.event_package(eventPackageBuilder.build());

      ExtraPackage.Builder extraPackageBuilder = new ExtraPackage.Builder();
      // put device info into extra_package
      extraPackageBuilder.device_package(logHandler.reporter.getDevicePackage());
      reporteventBuilder.extra_package(extraPackageBuilder.build());
      // Uses onEventSync rather than reportEvent, the only path here that calls that reporter
      // method.
      logHandler.reporter.onEventSync(reporteventBuilder);
    }

  }

  static class HandleCardShowTask implements Runnable {

    final LogHandler logHandler;
    private final LogTreeNode rootNode;

    HandleCardShowTask(LogHandler _logHandler, LogTreeNode _rootNode) {
      logHandler = _logHandler;
      rootNode = _rootNode;
    }

    @Override
    public void run() {
      try {
        LogTreeProcessor.ViewLogModelV3 logModelV3 = logHandler.logTreeProcessor.buildViewLogModel(rootNode);
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        ShowEvent.Builder showEventBuilder = new ShowEvent.Builder();

        // A card show attaches copies of the current navigation state but, unlike a page show,
        // neither checks URLs nor changes any state field.
        showEventBuilder
            .type(ShowEvent.Type.CARD)
            .view(logModelV3.viewLogBuilder.build())
            .from_page(new ViewLogPackage.Builder(logHandler.fromPage).build())
            .refer_click(new ViewLogPackage.Builder(logHandler.referClick).build())
            .from_click(new ViewLogPackage.Builder(logHandler.fromClick).build());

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

  static class HandleClickTask implements Runnable {

    final LogHandler logHandler;
    private final LogTreeNode rootNode;

    HandleClickTask(LogHandler _logHandler, LogTreeNode _rootNode) {
      logHandler = _logHandler;
      rootNode = _rootNode;
    }

    @Override
    public void run() {
      try {
        LogTreeProcessor.ViewLogModelV3 logModelV3 = logHandler.logTreeProcessor.buildViewLogModel(rootNode);
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        ClickEvent.Builder clickEventBuilder = new ClickEvent.Builder();

        // fromClick is updated before referClick is replaced, so the new click's URL is compared
        // with the previous click. E.g. click A on "p1" then click B on "p2": at B, fromClick
        // becomes A.
        logHandler.updateFromClickPackage(logModelV3.viewLogBuilder.url_package.url);
        // refer_click here is still the previous click, e.g. A in the example above.
        clickEventBuilder.click(logModelV3.viewLogBuilder.build())
            .refer_click(new ViewLogPackage.Builder(logHandler.referClick).build())
            .from_click(new ViewLogPackage.Builder(logHandler.fromClick).build());

        // The new click becomes referClick for later clicks and shows, e.g. B after the example
        // above.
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

  static class HandleConsumptionEventTask implements Runnable {

    final LogHandler logHandler;
    private final ConsumptionEvent.Builder consumptionBuilder;
    private final ExtraPackage.Builder extraPackageBuilder;

    HandleConsumptionEventTask(LogHandler _logHandler, ConsumptionEvent.Builder _consumptionBuilder,
                                                 ExtraPackage.Builder _extraPackageBuilder) {
      logHandler = _logHandler;
      consumptionBuilder = _consumptionBuilder;
      extraPackageBuilder = _extraPackageBuilder;
    }

    @Override
    public void run() {
      try {
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        // Only the builders handed in are used; the view and from page were stamped when the task
        // was created.
        evenPackageBuilder.consumption_event(consumptionBuilder.build());
        reportEventBuilder.event_package(evenPackageBuilder.build());
        reportEventBuilder.extra_package(extraPackageBuilder.build());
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

  static class HandleLaunchTask implements Runnable {

    final LogHandler logHandler;
    private final LaunchSourcePackage launchSourcePackage;
    private final ApplicationStartEvent launchPackage;

    HandleLaunchTask(LogHandler _logHandler, LaunchSourcePackage _launchSourcePackage, ApplicationStartEvent _launchPackage) {
      logHandler = _logHandler;
      launchSourcePackage = _launchSourcePackage;
      launchPackage = _launchPackage;
    }

    @Override
    public void run() {
      try {
        // A NEW start clears all four state fields, so events after it carry no navigation context
        // from before.
        if (launchPackage.reason == ApplicationStartEvent.Reason.NEW) {
          logHandler.referClick = null;
          logHandler.fromClick = null;
          logHandler.fromPage = null;
          logHandler.currentPage = null;
        }
        // The launch source is updated for every reason except RESTART.
        if (launchPackage.reason != ApplicationStartEvent.Reason.RESTART) {
          logHandler.reporter.updateLaunchSource(launchSourcePackage);
        }
        LogReportEvent.Builder reporteventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder eventPackageBuilder = new EventPackage.Builder();
        // The start event is used as given, not rebuilt.
        eventPackageBuilder.start_event(launchPackage);
        reporteventBuilder.event_package(eventPackageBuilder.build());
        // set an empty extra package
        reporteventBuilder.extra_package(new ExtraPackage.Builder().build());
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

  static class HandlePageShowTask implements Runnable {

    final LogHandler logHandler;
    private final LogTreeNode rootNode;

    HandlePageShowTask(LogHandler _logHandler, LogTreeNode _rootNode) {
      logHandler = _logHandler;
      rootNode = _rootNode;
    }

    @Override
    public void run() {
      try {
        LogTreeProcessor.ViewLogModelV3 logModelV3 = logHandler.logTreeProcessor.buildViewLogModel(rootNode);
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        ShowEvent.Builder showEventBuilder = new ShowEvent.Builder();

        // should not generate log
        // while url_package is null
        if (logModelV3.viewLogBuilder.url_package == null) {
          // Returning here reports nothing and leaves all state unchanged.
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
          return;
        }

        // fromClick is compared against the new page URL before the page fields move.
        logHandler.updateFromClickPackage(logModelV3.viewLogBuilder.url_package.url);

        // fromPage must copy the old currentPage before it is replaced, e.g. "home" then "detail"
        // gives fromPage "home" and currentPage "detail".
        logHandler.fromPage = new ViewLogPackage.Builder(logHandler.currentPage).build();
        logHandler.currentPage = logModelV3.viewLogBuilder.build();

        // The event carries the updated fromPage, so from_page is the page just left.
        showEventBuilder
            .type(ShowEvent.Type.PAGE)
            .view(logModelV3.viewLogBuilder.build())
            .from_page(new ViewLogPackage.Builder(logHandler.fromPage).build())
            .refer_click(new ViewLogPackage.Builder(logHandler.referClick).build())
            .from_click(new ViewLogPackage.Builder(logHandler.fromClick).build());

        evenPackageBuilder.show_event(showEventBuilder.build());
        reportEventBuilder.event_package(evenPackageBuilder.build());
        reportEventBuilder.extra_package(logModelV3.extraBuilder.build());
        logHandler.reportEvent(reportEventBuilder.real_time(true));
        // Logged only after the event has been handed to the reporter.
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

  static class HandleTaskEventTask implements Runnable {

    final LogHandler logHandler;
    private final TaskEvent.Builder taskBuilder;
    private final ExtraPackage.Builder extraPackageBuilder;

    HandleTaskEventTask(LogHandler _logHandler, TaskEvent.Builder _taskBuilder,
                                          ExtraPackage.Builder _extraPackageBuilder) {
      logHandler = _logHandler;
      taskBuilder = _taskBuilder;
      extraPackageBuilder = _extraPackageBuilder;
    }

    @Override
    public void run() {
      try {
        LogReportEvent.Builder reportEventBuilder = new LogReportEvent.Builder();
        EventPackage.Builder evenPackageBuilder = new EventPackage.Builder();
        // Unlike a consumption event, no view or page state is attached here.
        evenPackageBuilder.task_event(taskBuilder.build());
        reportEventBuilder.event_package(evenPackageBuilder.build());
        reportEventBuilder.extra_package(extraPackageBuilder.build());
        // task events are not reported in real time
        logHandler.reportEvent(reportEventBuilder.real_time(false));
      } catch (RuntimeException e) {
        if (logHandler.debug) {
          throw e;
        } else {
          LogUncaughtExceptionHandler.reportLogCrashDetail(e);
        }
      }
    }

  }
}
