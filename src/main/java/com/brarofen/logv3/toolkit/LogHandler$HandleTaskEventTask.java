package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.EventPackage$Builder;
import com.brarofen.logv3.model.packages.ExtraPackage$Builder;
import com.brarofen.logv3.model.packages.LogReportEvent$Builder;
import com.brarofen.logv3.model.packages.TaskEvent$Builder;

/**
 * Reports a task event with the given extra package.
 */
class LogHandler$HandleTaskEventTask implements Runnable {

  final LogHandler logHandler;
  private final TaskEvent$Builder taskBuilder;
  private final ExtraPackage$Builder extraPackageBuilder;

  LogHandler$HandleTaskEventTask(LogHandler _logHandler, TaskEvent$Builder _taskBuilder,
                                        ExtraPackage$Builder _extraPackageBuilder) {
    logHandler = _logHandler;
    taskBuilder = _taskBuilder;
    extraPackageBuilder = _extraPackageBuilder;
  }

  @Override
  public void run() {
    try {
      LogReportEvent$Builder reportEventBuilder = new LogReportEvent$Builder();
      EventPackage$Builder evenPackageBuilder = new EventPackage$Builder();
      // The builders are built here on the handler thread. The caller should not modify them after
      // handleTaskEvent returns.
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
