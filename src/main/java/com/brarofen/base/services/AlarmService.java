package com.brarofen.base.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.brarofen.base.log.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a list of periodic checkers. scheduleAlarm starts the service at once and arms a repeating
 * alarm that starts it again every CHECK_INTERVAL; each start runs every checker on a worker
 * thread and the service stops itself when the last checker reports completion.
 */
public abstract class AlarmService extends Service {

  private static final String TAG = "AlarmService";

  public static final String EXTRA_REASON = "alarm_reason";
  public static final long CHECK_INTERVAL = AlarmManager.INTERVAL_HALF_HOUR;

  public interface Callback {
    void onCompleted();
  }

  public interface ScheduleChecker {
    /**
     * Does one round of the checker's work and calls callback.onCompleted() when it ends.
     */
    void scheduleCheck(Context context, Callback callback);
  }

  /**
   * The checkers that each start runs, in order.
   */
  protected abstract List<ScheduleChecker> initCheckerList();

  private List<ScheduleChecker> checkers;

  public static void scheduleAlarm(Context context, String reason,
      Class<? extends AlarmService> serviceClass) {
    Intent intent = new Intent(context, serviceClass);
    intent.putExtra(EXTRA_REASON, reason);
    PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager != null) {
      alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
          SystemClock.elapsedRealtime() + CHECK_INTERVAL, CHECK_INTERVAL, pendingIntent);
    }
    context.startService(intent);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, final int startId) {
    if (checkers == null) {
      checkers = initCheckerList();
    }
    final String reason = intent == null ? null : intent.getStringExtra(EXTRA_REASON);
    Log.d(TAG, "Running " + checkers.size() + " checkers, reason " + reason);
    final List<ScheduleChecker> round = checkers;
    new Thread(new Runnable() {
      @Override
      public void run() {
        runCheckers(round, startId);
      }
    }, "ALARM_SERVICE").start();
    return START_NOT_STICKY;
  }

  final void runCheckers(List<ScheduleChecker> round, final int startId) {
    if (round.isEmpty()) {
      stopSelf(startId);
      return;
    }
    final AtomicInteger remaining = new AtomicInteger(round.size());
    Callback callback = new Callback() {
      @Override
      public void onCompleted() {
        if (remaining.decrementAndGet() == 0) {
          stopSelf(startId);
        }
      }
    };
    for (ScheduleChecker checker : round) {
      try {
        checker.scheduleCheck(this, callback);
      } catch (RuntimeException e) {
        Log.e(TAG, "Checker " + checker.getClass().getName() + " failed", e);
        callback.onCompleted();
      }
    }
  }
}
