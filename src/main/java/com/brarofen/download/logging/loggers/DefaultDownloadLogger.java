package com.brarofen.download.logging.loggers;

import android.util.Log;

/**
 * Logs download status changes to the system log.
 */
public class DefaultDownloadLogger extends DownloadLogger {

  private static final String TAG = "Download";

  @Override
  protected void log(String line) {
    Log.d(TAG, line);
  }
}
