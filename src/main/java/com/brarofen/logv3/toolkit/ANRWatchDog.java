/*
 * Detects a blocked main thread by pinging it on a timer from a low-priority background thread.
 * The constructor posts requestACK to the main looper, which posts a flag update back to the
 * watchdog thread, and it schedules checkACK on the watchdog thread every 15 seconds. If the flag
 * was not set since the previous check, reportANR captures the main thread's current stack and
 * passes it to LogUncaughtExceptionHandler.
 */
package com.brarofen.logv3.toolkit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class ANRWatchDog {
  private static final int DEFAULT_ANR_TIMEOUT = 15000; // 15 seconds

  Handler mainHandler;
  Handler watchDogHandler;
  /**
   * Read and written only on the watchdog thread, because requestACK routes its update through
   * watchDogHandler instead of setting the field from the main thread.
   */
  ACKStatus ackStatus = ACKStatus.ACK_WAITING;

  Runnable requestACK = new Runnable() {
    @Override
    public void run() {
      watchDogHandler.post(new Runnable() {
        @Override
        public void run() {
          ackStatus = ACKStatus.ACK_RESPONDED;
        }
      });
    }
  };

  Runnable checkACK = new Runnable() {
    @Override
    public void run() {
      switch (ackStatus) {
        case ACK_RESPONDED:
          // main thread haven't been blocked
          ackStatus = ACKStatus.ACK_WAITING;
          mainHandler.post(requestACK);
          break;
        case ACK_WAITING:
          // main thread blocked
          reportANR();
          ackStatus = ACKStatus.ANR;
          break;
        case ANR:
          // recover from ANR ??
          break;
      }
      watchDogHandler.postDelayed(checkACK, DEFAULT_ANR_TIMEOUT);
    }
  };

  public ANRWatchDog() {
    mainHandler = new Handler(Looper.getMainLooper());

    HandlerThread watchDogThread = new HandlerThread("ANRWatchDog");
    watchDogThread.setPriority(Thread.MIN_PRIORITY);
    watchDogThread.start();

    watchDogHandler = new Handler(watchDogThread.getLooper());
    mainHandler.post(requestACK);
    watchDogHandler.postDelayed(checkACK, DEFAULT_ANR_TIMEOUT);
  }

  final void reportANR() {
    StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
    Throwable throwable = new Throwable("Application Not Responding");
    throwable.setStackTrace(stackTraceElements);
    LogUncaughtExceptionHandler.reportANRDetail(throwable);
  }
}
