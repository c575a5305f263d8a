/*
 * Android service acting as the RunnerHost for a scheduler, turning the action intents the
 * scheduler sends into calls back on it. It also tracks the notification ids it has placed in the
 * foreground and leaves foreground mode only when none remain. The scheduler is created in
 * onCreate and every later callback relies on it.
 */
package com.brarofen.p4.background;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.brarofen.base.log.Log;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseBackgroundService extends Service implements RunnerHost {

    static final String COMMAND = "COMMAND";

    static final String DESTROY = "DESTROY";

    static final String DESTROY_HOST = "DESTROY_HOST";

    static final String RUNNING_RUNNERS = "RUNNING_RUNNERS";

    static final String CURRENT_RUNNER = "CURRENT_RUNNER";

    static final String CREATE = "CREATE";

    private BaseBackgroundScheduler scheduler;


    @Override
    public void onCreate() {
        // Both fields must be set here, before onStartCommand or onDestroy can use them.
        foregroundIds = new HashSet<Integer>();
        scheduler = createScheduler();
    }

    /**
     * Must be implemented to return a non-null BaseBackgroundScheduler.
     */
    protected abstract BaseBackgroundScheduler createScheduler();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service can receive a null intent; it is logged and otherwise
        // ignored.
        if (intent == null) {
            Log.d("BaseBackgroundService", "null intent");
            return Service.START_STICKY;
        }
        String[] tokens = intent.getStringArrayExtra(RUNNING_RUNNERS);
        String token = intent.getStringExtra(CURRENT_RUNNER);
        Intent cmd = intent.getParcelableExtra(COMMAND);
        Log.d("BaseBackgroundService", "Action: " + intent.getAction());
        if (tokens != null) {
            Log.d("BaseBackgroundService", "Running Tokens: " + TextUtils.join("|", tokens));
        }
        Log.d("BaseBackgroundService", "Current Token: " + token);
        if (cmd != null) {
            Log.d("BaseBackgroundService", "UndergroundIntent Action: " + cmd.getAction());
        }
        Log.d("BaseBackgroundService", "Flags: " + Integer.toHexString(flags));

        // After a process restart, the redelivered intent's RUNNING_RUNNERS rebuilds the runners
        // before the action itself is handled.
        if ((flags & Service.START_FLAG_REDELIVERY) != 0 && intent.hasExtra(RUNNING_RUNNERS)) {
            scheduler.attachRunners(this, tokens);
        }

        if (CREATE.equals(intent.getAction())) {
            scheduler.attachRunner(this, token);
        } else if (COMMAND.equals(intent.getAction())) {
            scheduler.dispatchCommand(this, token, cmd);
        } else if (DESTROY.equals(intent.getAction())) {
            scheduler.detachRunner(this, token);
        } else if (DESTROY_HOST.equals(intent.getAction())) {
            // Stopping is the only case that opts out of restart.
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // Redelivery keeps the last intent, and with it the token list, for a restart after the
        // process dies; unknown actions also end up here.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        // Runners are detached first, then any foreground notification is dropped.
        scheduler.unbindAllRunners(this);
        if (hasForegroundNotifications()) {
            foregroundIds.clear();
            stopForeground(true);
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }


    private void cancelNotification(int id) {
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mgr.cancel(id);
    }

    private Set<Integer> foregroundIds;

    private boolean hasForegroundNotifications() {
        return !foregroundIds.isEmpty();
    }

    @Override
    public final void addForegroundNotification(int id, Notification notification) {
        // Reusing an id cancels the notification shown under it before the new one is posted.
        if (!foregroundIds.add(id)) {
            cancelNotification(id);
        }
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        startForeground(id, notification);
    }

    @Override
    public final void removeForegroundNotification(int id) {
        cancelNotification(id);
        foregroundIds.remove(id);
        // Foreground mode ends only after the last tracked id is removed.
        if (!hasForegroundNotifications()) {
            stopForeground(true);
        }
    }

}
