package com.brarofen.p4;

import android.content.Context;

import com.brarofen.base.log.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Uncaught-exception handler of the store's secondary processes: it appends the stack trace to
 * crash.log in the app's files folder, then hands the exception on to the handler that was
 * installed before it.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {

  private static final String TAG = "AppCrashHandler";
  static final String CRASH_FILE = "crash.log";

  private final Context context;
  private final Thread.UncaughtExceptionHandler previousHandler;

  public AppCrashHandler(Context context) {
    this.context = context;
    this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    Log.e(TAG, "Uncaught exception in thread " + thread.getName() + ": " + ex);
    PrintWriter writer = null;
    try {
      writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), CRASH_FILE), true));
      writer.println(System.currentTimeMillis() + " " + thread.getName());
      ex.printStackTrace(writer);
    } catch (IOException e) {
      // nothing more can be done while crashing
    } finally {
      if (writer != null) {
        writer.close();
      }
    }
    if (previousHandler != null && previousHandler != this) {
      previousHandler.uncaughtException(thread, ex);
    }
  }
}
