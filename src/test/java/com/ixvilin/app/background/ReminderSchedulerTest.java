package com.ixvilin.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarofen.standin.StandInServer;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The watchdog's reminder choice: a cleaner unused for over 30 days gets the come-back reminder,
 * a recent run gets none; at a reminder hour its daily scan reminds of much junk. Its storage
 * notification is one that the status bar can show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class ReminderSchedulerTest {

    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void reminderAfterThirtyDaysOnly() {
        WatchDogService service = Robolectric.buildService(WatchDogService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reminders are stopped, so only the 30-day rule can post.
        PreferenceUtils.putBoolean("zhe", true);

        ReminderScheduler.recordLastRun();
        ReminderScheduler.check(service);
        assertNull(shadowOf(manager).getNotification("30天未启动", 10000));

        PreferenceUtils.putLong(ReminderScheduler.class.getName() + ".L", System.currentTimeMillis() - 31 * DAY);
        ReminderScheduler.check(service);
        Notification reminder = shadowOf(manager).getNotification("30天未启动", 10000);
        assertEquals(IxviLinApplication.getString2(com.ixvilin.R.string.reminder_callback_title),
                shadowOf(reminder).getContentTitle());
    }

    /** Only one reminder is visible: a new one replaces the one shown, and tapping it removes it. */
    @Test
    public void aNewReminderReplacesTheOneShownAndATapRemovesIt() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        new ReminderBuilder().setTitle("Too much junk").setMessage("Clean it").setReminderName("过多垃圾").show();
        new ReminderBuilder().setTitle("Not run for 30 days").setMessage("Clean it").setReminderName("30天未启动").show();
        assertNull(shadowOf(manager).getNotification("过多垃圾", 10000));
        assertNotNull(shadowOf(manager).getNotification("30天未启动", 10000));

        Intent click = new Intent("actions.reminder.click").putExtra("reminder.name", "30天未启动");
        Robolectric.buildService(WatchDogService.class, click).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    /** Job 8: at a reminder hour the watchdog's daily scan posts the junk reminder when it ends. */
    @Test
    public void junkReminderWhenTheDailyScanEnds() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File junk = new File(Environment.getExternalStorageDirectory(), "AdCache/huge.dat");
        junk.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) {
            file.setLength(220000000L);
        }
        // The device's clock shows 11 o'clock.
        TimeZone zone = TimeZone.getDefault();
        long millisOfDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis() % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) (11 * DAY / 24 - millisOfDay), "eleven"));
        try {
            ReminderScheduler.check(Robolectric.buildService(WatchDogService.class).create().get());
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 1000 && shadowOf(manager).getNotification("过多垃圾", 10000) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(shadowOf(manager).getNotification("过多垃圾", 10000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void storageNotificationShowsTheFreeSpace() throws Exception {
        Robolectric.buildService(WatchDogService.class, new Intent("actions.storage.show")).create()
                .startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification storage = null;
        for (int i = 0; i < 100 && storage == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            storage = shadowOf(manager).getNotification(ShortcutReminder.class.getName().hashCode());
        }
        // The status bar inflates the notification's own layout; a view it can't take fails here.
        View view = storage.contentView.apply(RuntimeEnvironment.getApplication(), null);
        TextView title = (TextView) view.findViewById(com.ixvilin.R.id.title);
        assertTrue(title.getText().toString().endsWith(" free"));
    }
}
