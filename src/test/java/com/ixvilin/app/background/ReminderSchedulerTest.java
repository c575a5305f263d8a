package com.ixvilin.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watchdog's reminder choice: a cleaner unused for over 30 days gets the come-back reminder,
 * a recent run gets none.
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
}
