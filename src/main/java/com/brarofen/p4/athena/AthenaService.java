/*
 * Long-running service that hosts a fixed list of components and drives them through messages on
 * the main thread. Heavier work goes to a worker thread named "ATHENA_SERVICE". onCreate builds
 * both handlers, registers the components and queues a create message. Each onStartCommand arms a
 * six-hour alarm that restarts the service and throttles real starts to one per six hours; a start
 * that is not dispatched schedules a stop check instead. A stop check sends a copy of the
 * component list to a TryStopTask on the worker thread, and onDestroy clears the list through a
 * main-thread message and quits the worker looper.
 */
package com.brarofen.p4.athena;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brarofen.base.log.Log;
import com.brarofen.p4.plugin.component.PluginLifecycleComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AthenaService extends Service {

  private static final String ACTION_EMPTY_START = "com.brarofen.p4.athena.EMPTY_START";

  /**
   * Consecutive message codes 1000 to 1003 that select a branch in ServiceHandler.
   */
  private static final int MSG_TRY_STOP = 1000;
  private static final int MSG_ON_CREATE = MSG_TRY_STOP + 1;
  private static final int MSG_ON_START = MSG_ON_CREATE + 1;
  private static final int MSG_ON_DESTROY = MSG_ON_START + 1;

  public static void start(Context context) {
    context.startService(newStartIntent(context));
  }

  private static Intent newStartIntent(Context context) {
    final Intent i = new Intent(context, AthenaService.class);
    i.setAction(ACTION_EMPTY_START);
    return i;
  }

  /**
   * Changed only on the main thread, in onCreate and in ServiceHandler; the worker thread gets
   * copies instead.
   */
  private final List<AthenaComponent> listeners = new ArrayList<AthenaComponent>();

  private Handler serviceHandler;
  private Handler workHandler;
  private Looper looper;

  /**
   * Keeps onCreate from building handlers and registering components a second time.
   */
  private boolean started = false;

  /**
   * Starts at 0, so the first EMPTY_START is far past the six-hour window and gets dispatched.
   */
  private long lastStartTime;

  final class ServiceHandler extends Handler {

    private ServiceHandler() {
      super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
      switch (msg.what) {
        case MSG_TRY_STOP:
          Log.d("AthenaService", "Dispatching try stop.");
          // A snapshot lets the worker iterate without touching the live list, which the main
          // thread may clear on destroy.
          final List<AthenaComponent> locks = new ArrayList<AthenaComponent>(listeners);
          workHandler.post(new TryStopTask(this, locks));
          break;
        case MSG_ON_CREATE:
          Log.d("AthenaService", "Dispatching on create.");
          dispatchCreate();
          break;
        case MSG_ON_START:
          Log.d("AthenaService", "Dispatching on start.");
          dispatchStart((Intent) msg.obj);
          break;
        case MSG_ON_DESTROY:
          Log.d("AthenaService", "Dispatching on destroy.");
          dispatchDestroy();
          break;
      }
    }

    private void dispatchCreate() {
      // Nothing is dispatched to the components on create.
      for (AthenaComponent component : listeners) {
      }
    }

    private void dispatchStart(Intent intent) {
      for (AthenaComponent component : listeners) {
        component.onStart();
      }
    }

    private void dispatchDestroy() {
      // Removes every component without calling any callback on it.
      for (Iterator<AthenaComponent> iterator = listeners.iterator(); iterator.hasNext();) {
        iterator.next();
        iterator.remove();
      }
    }

  }

  public final void scheduleStop() {
    // Each call queues its own try-stop message ten seconds out; repeated calls result in several
    // TryStopTask runs.
    serviceHandler.sendEmptyMessageDelayed(MSG_TRY_STOP, 10 * 1000L);
  }

  public final Handler getWorkHandler() {
    return workHandler;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (!started) {
      started = true;

      // serviceHandler runs on the main looper; workHandler runs on the new thread's looper, which
      // getWorkHandler exposes to components.
      serviceHandler = new ServiceHandler();
      HandlerThread st = new HandlerThread("ATHENA_SERVICE");
      st.start();
      looper = st.getLooper();
      workHandler = new Handler(looper);

      listeners.add(new AthenaStateComponent(this));
      listeners.add(new PluginLifecycleComponent(this));

      serviceHandler.sendEmptyMessage(MSG_ON_CREATE);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    started = false;

    // The destroy message is handled only after onDestroy returns. Quitting the looper drops any
    // work still queued on the worker thread.
    serviceHandler.sendEmptyMessage(MSG_ON_DESTROY);
    looper.quit();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Intent temp = newStartIntent(this);
    // FLAG_NO_CREATE returns null when no matching pending intent exists, so an alarm is armed
    // only when none is already pending. It fires once, six hours later, and sends the EMPTY_START
    // intent again.
    if (PendingIntent.getService(this, 0, temp, PendingIntent.FLAG_NO_CREATE) == null) {
      PendingIntent pi = PendingIntent.getService(this, 0, temp, PendingIntent.FLAG_UPDATE_CURRENT);
      ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.ELAPSED_REALTIME,
          SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR * 6, pi);
    }

    // A null intent (a sticky restart) or an empty action only schedules a stop. Other unknown
    // actions do neither.
    if (intent == null) {
      scheduleStop();
    } else if (TextUtils.isEmpty(intent.getAction())) {
      scheduleStop();
    } else if (ACTION_EMPTY_START.equals(intent.getAction())) {
      long now = System.currentTimeMillis();
      // For example, starts at T and T+1h: the second start schedules a stop and skips onStart,
      // while a start at T+7h dispatches and resets lastStartTime.
      if (now - lastStartTime < AlarmManager.INTERVAL_HOUR * 6) {
        scheduleStop();
        Log.d("AthenaService", "Start service too fast.");
      } else {
        Message msg = serviceHandler.obtainMessage(MSG_ON_START, intent);
        msg.sendToTarget();
        lastStartTime = now;
        Log.d("AthenaService", "Starting service.");
      }
    }

    // Sticky restarts arrive with a null intent, which the branch above turns into a scheduled
    // stop.
    return START_STICKY;
  }

}
