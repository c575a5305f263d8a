package com.brarofen.p4.task;

import com.brarofen.log.LogReporter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of background tasks on to the reporters registered at start-up.
 */
public final class TaskDispatcher {

  private static final List<LogReporter> receivers = new CopyOnWriteArrayList<LogReporter>();

  private TaskDispatcher() {
  }

  public static void register(LogReporter reporter) {
    if (reporter != null && !receivers.contains(reporter)) {
      receivers.add(reporter);
    }
  }

  /**
   * Sends one task event ("task.&lt;task&gt;.&lt;state&gt;") to every registered reporter.
   */
  public static void dispatch(String task, String state) {
    for (LogReporter reporter : receivers) {
      reporter.onEvent("task", task, state);
    }
  }
}
