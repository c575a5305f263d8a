/*
 * Long-running service kept alive by repeated start commands from the boot receiver, the app and
 * its own alarm. Each start command first handles an optional notification action (toggling
 * preference flags, or opening the cleaning or booster screen with a "source" extra), then runs
 * the reminder, shortcut and nightly update checks. It then re-arms a one-shot alarm for one
 * minute later that sends another start command, so those checks repeat about once a minute,
 * alongside a WatchTimer created with a 60 s period.
 */
package com.ixvilin.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.ixvilin.app.background.ReminderScheduler;
import com.ixvilin.app.background.ShortcutReminder;
import com.ixvilin.app.background.UpdateChecker;
import com.ixvilin.app.ui.NotificationHelper;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.WatchTimer;
import com.brarofen.accessibility.hibernation.activity.BoosterHomeActivity;
import com.brarofen.logv3.model.packages.ViewLogPackage;

public class WatchDogService extends Service {

    public WatchTimer timer;

    /**
     * If the service is already running, startService only delivers another onStartCommand and
     * does not create a second instance.
     */
    public static void startWatchDog(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WatchDogService.class);
        context.startService(intent);
    }

    /**
     * Same request code and intent with FLAG_UPDATE_CURRENT reuse one PendingIntent, so each set
     * replaces the earlier alarm and only one is pending at a time. RTC fires 60,000 ms ahead
     * without waking a sleeping device.
     */
    private void scheduleAlarm() {
        Intent i = new Intent();
        i.setClass(this, WatchDogService.class);
        PendingIntent pi = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 60000, pi);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The period is 60 * 1000 = 60,000 ms; the timer lives as long as this service instance
        // and is stopped in onDestroy.
        timer = new WatchTimer(this, 60 * 1000);
        timer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.stop();
        timer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent, and intents from the alarm and
        // boot receiver carry no action, so those cases skip straight to the periodic checks.
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "actions.storage.show":
                    //显示通知
                    Toast.makeText(this, 2131099882, Toast.LENGTH_SHORT).show();
                    // Show stores true under "xi" and hide stores false.
                    PreferenceUtils.put("xi",true);
                    break;
                case "actions.storage.hide":
                    //隐藏通知
                    PreferenceUtils.put("xi", false);
                    break;
                case "actions.storage.click":
                    //打开清理界面
                    NotificationHelper.collapseStatusBar(this);

                    Intent clean = new Intent();
                    clean.setClass(this, CleanActivity.class);
                    // NEW_TASK is required when starting an activity from a service context.
                    clean.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    clean.putExtra("source","notification_shortcut");
                    startActivity(clean);

                    //统计
                    new ClickEvent().setTitle(intent.getStringExtra("title"))
                            .setAction(ViewLogPackage.Action.SCAN)
                            .setName("SHORTCUT_NOTIFICATION")
                            .setElement(ViewLogPackage.Element.NOTIFICATION)
                            .report();
                    break;
                case "actions.reminder.click":
                    //打开清理界面或者加速界面

                    NotificationHelper.collapseStatusBar(this);

                    Intent m = new Intent();
                    Class<?> clazz = CleanActivity.class;
                    // The boolean extra defaults to false, which keeps CleanActivity as the
                    // target.
                    if (intent.getBooleanExtra("reminder.acc",false)) clazz = BoosterHomeActivity.class;
                    m.setClass(this, clazz);
                    m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    m.putExtra("source","notification_push");
                    startActivity(m);

                    // Only a reminder whose name equals this fixed text resets the miss counter to
                    // 0.
                    if ("休眠手机中的自启应用，防止夜晚掉电".equals(intent.getStringExtra("reminder.name"))) {
                        PreferenceUtils.put(ReminderScheduler.missKey, 0L);
                    }

                    ReminderScheduler.cancelReminder();
                    //统计
                    new ClickEvent().setTitle(intent.getStringExtra("title"))
                            .setAction(ViewLogPackage.Action.SCAN)
                            .setName("CONTEXT_NOTIFICATION")
                            .setElement(ViewLogPackage.Element.NOTIFICATION)
                            .report();
                    break;
                case "action.reminder.start":
                    // Start stores false under "zhe" and stop stores true.
                    PreferenceUtils.put("zhe", false);
                    break;
                case "action.reminder.stop":
                    PreferenceUtils.put("zhe", true);
                    break;
            }
        }

        // These checks run on every start command, whether or not an action was handled.
        ReminderScheduler.check(this);

        ShortcutReminder.handleShortcut();
        UpdateChecker.checkNightly(this);

        scheduleAlarm();

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }
}
