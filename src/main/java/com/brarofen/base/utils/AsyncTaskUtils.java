package com.brarofen.base.utils;

import android.os.AsyncTask;

public final class AsyncTaskUtils {

  private AsyncTaskUtils() {}

  /** True for a task that was started and has neither finished nor been cancelled. */
  public static boolean isRunning(AsyncTask<?, ?, ?> task) {
    return task != null && !task.isCancelled() && task.getStatus() == AsyncTask.Status.RUNNING;
  }
}
