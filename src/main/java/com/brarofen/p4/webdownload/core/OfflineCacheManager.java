package com.brarofen.p4.webdownload.core;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the offline-cache goals of the web pages one after another, on one thread of its own.
 */
public final class OfflineCacheManager {

  private static OfflineCacheManager instance;

  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  /** The context is the caller's; the goals hold their own. */
  public static synchronized OfflineCacheManager getInstance(Context context) {
    if (instance == null) {
      instance = new OfflineCacheManager();
    }
    return instance;
  }

  public void execute(Runnable goal) {
    executor.execute(goal);
  }
}
