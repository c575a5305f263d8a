package com.ixvilin.v_2_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.view.NotificationPromoteLayout;
import com.ixvilin.app.ui.view.SettingsLayout;
import com.ixvilin.app.ui.view.UninstallListView;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.standin.StandInServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    /** Job 5: turning the reminders off tells the watchdog to stop them; the skipped items' page. */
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

        // The skipped items' Clean asks to clean them, with a button that says so.
        activity.findViewById(R.id.setting_clean_pending).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView clean = (TextView) activity.findViewById(R.id.ignore_restore);
        clean.performClick();
        assertEquals(clean.getText().toString(),
                ((TextView) activity.findViewById(R.id.confirmCancelButton)).getText().toString());
    }

    /** Job 7: the notification inbox page downloads the app through the download service, whole. */
    @Test
    public void notificationPromoteDownloads() throws Exception {
        StandInServer.start();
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
        ServiceController<AppDownloadService> service = Robolectric.buildService(AppDownloadService.class, started)
                .create().startCommand(0, 1);
        final File file = CacheManager.instance.getFileFor(task.downloadUrl);
        idleUntil(() -> AppDownloadService.isFinished(task.packageName));
        assertEquals(task.fileSize, file.length());
        service.destroy();
    }

    /** Job 7: a package whose size the page does not give is still downloaded whole. */
    @Test
    public void downloadOfUnknownSizeFinishes() throws Exception {
        StandInServer.start();
        open("notification_promote");
        DownloadInfo task = new DownloadInfo();
        task.name = "Notification inbox";
        // A name of its own: the service remembers finished packages for the whole run.
        task.packageName = "com.brarofen.notification.unsized";
        task.downloadUrl = "http://upload.cdn.example/explore/notificationinbox-latest.apk";
        task.md5 = "";
        File file = CacheManager.instance.getFileFor(task.downloadUrl);
        file.delete();
        Intent start = new Intent(IxviLinApplication.getInstance(), AppDownloadService.class)
                .setAction("app.download.download").putExtra("task", task);
        ServiceController<AppDownloadService> service = Robolectric.buildService(AppDownloadService.class, start)
                .create().startCommand(0, 1);
        // The file is watched without running the looper, which a stuck download would flood.
        for (int i = 0; i < 1000 && file.length() < 4222831; i++) {
            Thread.sleep(10);
        }
        assertEquals(4222831, file.length());
        idleUntil(() -> AppDownloadService.isFinished(task.packageName));
        assertTrue(AppDownloadService.isFinished(task.packageName));
        service.destroy();
    }

    /** Job 7: tapping the notification of a download that did not install itself installs it. */
    @Test
    public void finishedDownloadNotificationInstalls() throws Exception {
        StandInServer.start();
        open("notification_promote");
        DownloadInfo task = new DownloadInfo();
        task.name = "Notification inbox";
        task.packageName = "com.brarofen.notification.tapped";
        task.downloadUrl = "http://upload.cdn.example/explore/notificationinbox-latest.apk";
        task.md5 = "";
        task.autoInstall = false;
        Intent start = new Intent(IxviLinApplication.getInstance(), AppDownloadService.class)
                .setAction("app.download.download").putExtra("task", task);
        ServiceController<AppDownloadService> service = Robolectric.buildService(AppDownloadService.class, start)
                .create().startCommand(0, 1);
        idleUntil(() -> AppDownloadService.isFinished(task.packageName));
        Notification done = shadowOf((NotificationManager) IxviLinApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        service.withIntent(shadowOf(done.contentIntent).getSavedIntent()).startCommand(0, 2);
        Intent install = shadowOf(IxviLinApplication.getInstance()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        service.destroy();
    }

    /** Runs the main looper until the background work has handed on, or ten seconds pass. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Job 4: a recommended app is downloaded whole by the download service, then installed. */
    @Test
    public void appListDownloads() throws Exception {
        StandInServer.start();
        final MultiCleanActivity activity = open("app_list");
        // An app's row holds its size line; its title is the download button. A tap before the
        // row is bound to its app does nothing, so tap until the download service is asked.
        final Intent[] started = new Intent[1];
        idleUntil(() -> {
            View action = activity.findViewById(R.id.action);
            if (action == null) return false;
            ((View) action.getParent().getParent()).findViewById(R.id.title).performClick();
            Intent next = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
            while (next != null && !AppDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
            }
            started[0] = next;
            return next != null;
        });
        assertNotNull(started[0]);
        final DownloadInfo task = started[0].getParcelableExtra("task");
        ServiceController<AppDownloadService> service = Robolectric.buildService(AppDownloadService.class, started[0])
                .create().startCommand(0, 1);
        idleUntil(() -> AppDownloadService.isFinished(task.packageName));
        // Finished means the file's MD5 matches the one the list gave.
        assertTrue(AppDownloadService.isFinished(task.packageName));
        // Its Install asks the system's installer: the file is a package that names the app.
        View action = activity.findViewById(R.id.action);
        ((View) action.getParent().getParent()).findViewById(R.id.title).performClick();
        Intent again = shadowOf(IxviLinApplication.getInstance()).getNextStartedService();
        service.withIntent(again).startCommand(0, 2);
        Intent install = shadowOf(IxviLinApplication.getInstance()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        service.destroy();
    }

    /** Finds the list row whose name is the given label, or null. */
    private static View row(UninstallListView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.name);
            if (label.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Job 3: an installed app is listed with its size, and its uninstall removes it from the list. */
    @Test
    public void uninstallListsAndRemovesApp() throws Exception {
        // Installed as the system does: the package, its sizes, then the PACKAGE_ADDED broadcast.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.nonLocalizedLabel = "Quick Notes";
        PackageStats stats = new PackageStats(info.packageName);
        stats.codeSize = 3 << 20;
        stats.dataSize = 1 << 20;
        stats.cacheSize = 512 << 10;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName));
        RuntimeEnvironment.getApplication().sendBroadcast(added);
        shadowOf(Looper.getMainLooper()).idle();

        final MultiCleanActivity activity = open("uninstall");
        final UninstallListView list = ViewUtils.findViewOfType(activity.getWindow().getDecorView(), UninstallListView.class);
        String expected = IxviLinApplication.getString2(R.string.app_info_format, "2.1",
                SizeFormatter.formatSize((3 << 20) + (1 << 20) + (512 << 10)));
        idleUntil(() -> row(list, "Quick Notes") != null
                && expected.contentEquals(((TextView) row(list, "Quick Notes").findViewById(R.id.info)).getText()));
        View row = row(list, "Quick Notes");
        assertEquals(expected, ((TextView) row.findViewById(R.id.info)).getText().toString());

        row.findViewById(R.id.action).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());
        // The system's uninstaller removes the package and tells the apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(info.packageName);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, uninstall.getData()));
        idleUntil(() -> row(list, "Quick Notes") == null);
        assertNull(row(list, "Quick Notes"));
    }
}
