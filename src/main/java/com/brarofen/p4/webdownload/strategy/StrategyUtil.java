package com.brarofen.p4.webdownload.strategy;

import android.content.Context;

import com.brarofen.p4.webdownload.cache.WebDownloadDatabaseHelper;

import java.io.File;

/**
 * Page bookkeeping of the offline strategies.
 */
public final class StrategyUtil {

  private StrategyUtil() {}

  /** A visit of the page itself marks its cache directory as just used. */
  public static void onPageRequested(Context context, WebDownloadDatabaseHelper.PageColumns page) {
    File dir = page.getCacheFile();
    if (dir.exists()) {
      dir.setLastModified(System.currentTimeMillis());
    }
  }
}
