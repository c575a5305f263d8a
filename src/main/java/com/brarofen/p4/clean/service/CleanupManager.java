package com.brarofen.p4.clean.service;

import android.content.Context;

import java.io.File;

/**
 * Removes the store's stale cache files: anything in the app's cache folder not touched for
 * MAX_AGE.
 */
public final class CleanupManager {

  public static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

  private static CleanupManager instance;

  private final Context context;

  private CleanupManager(Context context) {
    this.context = context;
  }

  public static synchronized void init(Context context) {
    if (instance == null) {
      instance = new CleanupManager(context);
    }
  }

  public static synchronized CleanupManager getInstance() {
    return instance;
  }

  /**
   * Returns the number of files deleted.
   */
  public final int cleanup(long now) {
    return deleteOlder(context.getCacheDir(), now - MAX_AGE);
  }

  private static int deleteOlder(File dir, long limit) {
    File[] files = dir == null ? null : dir.listFiles();
    if (files == null) {
      return 0;
    }
    int count = 0;
    for (File file : files) {
      if (file.isDirectory()) {
        count += deleteOlder(file, limit);
      } else if (file.lastModified() < limit && file.delete()) {
        count++;
      }
    }
    return count;
  }
}
