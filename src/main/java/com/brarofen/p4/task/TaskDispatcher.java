package com.brarofen.p4.task;

import com.brarofen.p4.Analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the events of background tasks on to the analytics instances registered at start-up.
 */
public final class TaskDispatcher {

  private static final List<Analytics> receivers = new CopyOnWriteArrayList<Analytics>();

  private TaskDispatcher() {
  }

  public static void register(Analytics analytics) {
    if (analytics != null && !receivers.contains(analytics)) {
      receivers.add(analytics);
    }
  }

  /**
   * Sends one task event to every registered receiver.
   */
  public static void dispatch(String task, String state) {
    for (Analytics analytics : receivers) {
      analytics.onEvent("task", task, state);
    }
  }
}
