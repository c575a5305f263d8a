package com.brarofen.utils;

import android.os.AsyncTask;

import com.brarofen.download.rpc.DownloadConstants.ResourceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs AsyncTasks side by side on the platform's pool, and maps the store's download types and
 * states to the download engine's.
 */
public final class TaskExecutor {

  private TaskExecutor() {}

  /** Starts the task on AsyncTask's thread pool, so tasks don't wait for each other. */
  @SafeVarargs
  public static <P, R> AsyncTask<P, ?, R> execute(AsyncTask<P, ?, R> task, P... params) {
    return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
  }

  /** Cancels a task that is not done yet; null is allowed. */
  public static boolean cancel(AsyncTask<?, ?, ?> task) {
    return task != null && task.getStatus() != AsyncTask.Status.FINISHED && task.cancel(true);
  }

  /**
   * The engine's type for a store content type (DownloadInfo.ContentType), matched by name;
   * UNKNOWN when it has none of that name.
   */
  public static ResourceType toResourceType(Enum<?> contentType) {
    if (contentType == null) {
      return ResourceType.UNKNOWN;
    }
    if ("BOOK".equals(contentType.name())) {
      return ResourceType.EBOOK;
    }
    try {
      return ResourceType.valueOf(contentType.name());
    } catch (IllegalArgumentException e) {
      return ResourceType.UNKNOWN;
    }
  }

  /**
   * The engine's status codes that a store state (DownloadInfo.Status) stands for: 190 pending,
   * 191 and 193-197 paused or waiting, 192 running, 200 done, 490 cancelled, 400-599 failed; null
   * for a state the engine doesn't keep.
   */
  public static List<Integer> toStatusCodes(Enum<?> status) {
    if (status == null) {
      return null;
    }
    switch (status.name()) {
      case "PENDING":
        return Arrays.asList(190);
      case "DOWNLOADING":
        return Arrays.asList(192);
      case "PAUSED":
        return Arrays.asList(191, 193, 194, 195, 196, 197);
      case "SUCCESS":
        return Arrays.asList(200);
      case "CANCELED":
        return Arrays.asList(490);
      case "FAILED":
        List<Integer> codes = new ArrayList<Integer>();
        for (int code = 400; code < 600; code++) {
          if (code != 490) {
            codes.add(code);
          }
        }
        return codes;
      default:
        return null;
    }
  }
}
