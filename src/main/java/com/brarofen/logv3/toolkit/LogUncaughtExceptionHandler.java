package com.brarofen.logv3.toolkit;

import android.content.Context;
import android.util.Log;

import com.brarofen.logv3.model.packages.ApplicationCrashEvent;

/**
 * Reports a crash of the program, an ANR, or a fault of the log library itself as an
 * ApplicationCrashEvent, then hands an uncaught exception on to the handler that was there before.
 */
public class LogUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

  private static final String TAG = LogUncaughtExceptionHandler.class.getSimpleName();

  private final Thread.UncaughtExceptionHandler previousHandler;

  public LogUncaughtExceptionHandler(Context context) {
    this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    report(ApplicationCrashEvent.Type.CRASH, throwable);
    if (previousHandler != null) {
      previousHandler.uncaughtException(thread, throwable);
    }
  }

  public static void reportANRDetail(Throwable throwable) {
    report(ApplicationCrashEvent.Type.ANR, throwable);
  }

  /**
   * A fault inside the log library: it is reported, and never thrown on into the program.
   */
  public static void reportLogCrashDetail(Throwable throwable) {
    Log.w(TAG, "log library fault", throwable);
    report(ApplicationCrashEvent.Type.LOG_CRASH, throwable);
  }

  private static void report(ApplicationCrashEvent.Type type, Throwable throwable) {
    try {
      LogManager.getLogger().logApplicationCrash(type, Log.getStackTraceString(throwable));
    } catch (RuntimeException e) {
      Log.w(TAG, "crash not reported", e);
    }
  }
}
