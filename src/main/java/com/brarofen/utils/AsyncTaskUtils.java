package com.brarofen.utils;

import android.os.AsyncTask;

public final class AsyncTaskUtils {

  private AsyncTaskUtils() {}

  @SafeVarargs
  public static <P, R> AsyncTask<P, ?, R> execute(AsyncTask<P, ?, R> task, P... params) {
    return TaskExecutor.execute(task, params);
  }

  @SafeVarargs
  public static <P, R> AsyncTask<P, ?, R> executeTask(AsyncTask<P, ?, R> task, P... params) {
    return TaskExecutor.execute(task, params);
  }

  /** True for a task that was started and has not finished or been cancelled. */
  public static boolean isRunning(AsyncTask<?, ?, ?> task) {
    return task != null && !task.isCancelled() && task.getStatus() != AsyncTask.Status.FINISHED
        && task.getStatus() != AsyncTask.Status.PENDING;
  }
}
