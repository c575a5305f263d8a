package com.ixvilin.v_2_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.view.NotificationPromoteLayout;
import com.ixvilin.app.ui.view.SettingsLayout;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The pages that MultiCleanActivity opens by its "type" extra.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IxviLinApplication.class)
public class MultiCleanActivityTest {

    private ActivityController<MultiCleanActivity> controller;

    private MultiCleanActivity open(String type) {
        Intent intent = new Intent().putExtra("type", type);
        controller = Robolectric.buildActivity(MultiCleanActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Job 5: turning the reminders off tells the watchdog to stop them. */
    @Test
    public void settingsStopReminders() {
        MultiCleanActivity activity = open("setting");
        assertNotNull(ViewUtils.findViewOfType(activity.getWindow().getDecorView(), SettingsLayout.class));
        CompoundButton reminder = (CompoundButton) activity.findViewById(R.id.setting_reminder);
        reminder.setChecked(false);
        Intent started = shadowOf(activity).getNextStartedService();
        while (started != null && !"action.reminder.stop".equals(started.getAction())) {
            started = shadowOf(activity).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals(WatchDogService.class.getName(), started.getComponent().getClassName());
    }

    /** Job 7: the notification inbox page downloads the app through the download service. */
    @Test
    public void notificationPromoteDownloads() {
        MultiCleanActivity activity = open("notification_promote");
        assertNotNull(ViewUtils.findViewOfType(activity.getWindow().getDecorView(), NotificationPromoteLayout.class));
        activity.findViewById(R.id.notification_promote_action).performClick();
        Intent started = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
        while (started != null && !AppDownloadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
        }
        assertNotNull(started);
        assertEquals("app.download.download", started.getAction());
        DownloadInfo task = started.getParcelableExtra("task");
        assertEquals("com.brarofen.notification", task.packageName);
        assertFalse(activity.findViewById(R.id.notification_promote_action).isEnabled());
    }

    /** Runs the main looper until the background work has handed on, or ten seconds pass. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Job 4: a recommended app of the server is downloaded by the download service, whole. */
    @Test
    public void appListDownloads() throws Exception {
        StandInServer.start();
        final MultiCleanActivity activity = open("app_list");
        // An app's row holds its size line; its title is the download button.
        idleUntil(() -> activity.findViewById(R.id.action) != null);
        TextView button = (TextView) ((View) activity.findViewById(R.id.action).getParent().getParent())
                .findViewById(R.id.title);
        button.performClick();
        Intent started = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
        while (started != null && !AppDownloadService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
        }
        assertNotNull(started);
        final DownloadInfo task = started.getParcelableExtra("task");
        ServiceController<AppDownloadService> service = Robolectric.buildService(AppDownloadService.class, started)
                .create().startCommand(0, 1);
        idleUntil(() -> AppDownloadService.isFinished(task.packageName));
        // Finished means the file's MD5 matches the one the list gave.
        assertTrue(AppDownloadService.isFinished(task.packageName));
        service.destroy();
    }
}
