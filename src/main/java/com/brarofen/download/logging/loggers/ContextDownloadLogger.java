package com.brarofen.download.logging.loggers;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends download status changes, with the time, to download.log in the app's files folder.
 */
public class ContextDownloadLogger extends DownloadLogger {

  private final File logFile;

  public ContextDownloadLogger(Context context) {
    logFile = new File(context.getFilesDir(), "download.log");
  }

  @Override
  protected synchronized void log(String line) {
    FileWriter writer = null;
    try {
      writer = new FileWriter(logFile, true);
      writer.write(System.currentTimeMillis() + " " + line + "\n");
    } catch (IOException e) {
      // the log is best effort
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException ignore) {
        }
      }
    }
  }
}
