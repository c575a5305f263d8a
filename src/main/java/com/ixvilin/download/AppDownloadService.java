/*
 * Runs app downloads as a started service. A "app.download.download" intent carries a
 * DownloadInfo; onStartCommand creates or reuses its DownloadState in a static map and hands new
 * work to a three-thread pool through DownloadTask. onProgress and onDownloadFinished send local
 * broadcasts keyed by package name and update one notification per package. Static sets let other
 * code ask whether a package is downloading or done, and the notification shown on success calls
 * back into this service to install the APK.
 */
package com.ixvilin.download;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.NotificationHelper;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.logging.AppDownloadEvent;
import com.ixvilin.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service for downloading app.
 * 
 */
public class AppDownloadService extends Service {

    /**
     * One id shared by every download; notify and cancel also pass the package name as the tag, so
     * each package still gets its own notification.
     */
    private static final int notificationId = AppDownloadService.class.getName().hashCode();

    /**
     * Keyed by DownloadInfo, so a repeated download intent with an equal task reuses the existing
     * state instead of creating another; cleared in onDestroy.
     */
    static final Map<DownloadInfo, DownloadState> downloadTasks = new HashMap<DownloadInfo, DownloadState>();
    /**
     * Added in startDownload and removed in onDownloadFinished whether the download succeeded or
     * failed.
     */
    private static final Set<String> runningPackages = new HashSet<String>();
    /**
     * Only successful downloads are added, and nothing here removes them.
     */
    static final Set<String> finishedPackages = new HashSet<String>();

    private ExecutorService executor;
    private LocalBroadcastManager broadcastManager;
    private DownloadEventListener downloadObserver;

    /**
     * Check if the package is being downloaded.
     */
    public static boolean isRunning(String packageName) {
        return runningPackages.contains(packageName);
    }

    /**
     * Check if the package has finished downloading.
     */
    public static boolean isFinished(String packageName) {
        return finishedPackages.contains(packageName);
    }

    private void showNotification(DownloadInfo task, DownloadState state) {
        NotificationManagerCompat.from(this).notify(task.packageName, notificationId, state.notification.build());
    }

    void cancelNotification(DownloadInfo task) {
        NotificationManagerCompat.from(this).cancel(task.packageName, notificationId);
    }

    /**
     * Called at most once per state, because onStartCommand guards it with state.started; it runs
     * before the DownloadTask is submitted, so the start broadcast always precedes progress
     * broadcasts.
     */
    private void startDownload(DownloadInfo task, DownloadState state) {
        runningPackages.add(task.packageName);

        Intent start = new Intent();
        start.setAction("download.start");
        start.putExtra("extra.packagename", task.packageName);
        broadcastManager.sendBroadcast(start);

        Intent intent = new Intent(this, CleanActivity.class);
        state.notification.setContentIntent(PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT));

        state.notification.setProgressVisible(true);
        showNotification(task, state);
    }

    /**
     * The broadcast goes out on every call, but the notification is rebuilt only when the percent
     * changes; repeated calls with 42 give many broadcasts and one notification update.
     */
    final void onProgress(DownloadInfo task, DownloadState state, int percent) {
        Intent progress = new Intent();
        progress.setAction("download.progress");
        progress.putExtra("extra.packagename", task.packageName);
        progress.putExtra("extra.percent", percent);
        broadcastManager.sendBroadcast(progress);

        if (state.progress != percent) {
            state.progress = percent;
            state.notification.setProgressVisible(true);
            // string resource: download progress text
            state.notification.setContentText(IxviLinApplication.getString2(2131099784,
                percent));
            Logger.debug("download percent " + percent);
            showNotification(task, state);
        }
    }

    /**
     * On success the notification tap re-enters this service with the install action and the
     * package name; on failure it re-sends the download action with the original task. Using
     * task.hashCode() as the request code keeps one task's PendingIntent from being overwritten by
     * another's under FLAG_UPDATE_CURRENT.
     */
    @SuppressLint("PrivateResource")
    final void onDownloadFinished(DownloadInfo task, DownloadState state) {
        runningPackages.remove(task.packageName);
        if (state.finished) {
            finishedPackages.add(task.packageName);
        }

        Intent finish = new Intent();
        finish.setAction(state.finished ? "download.finish" : "download.fail");
        finish.putExtra("extra.packagename", task.packageName);
        // The path is sent even for a failed download, since state.file is fixed when the state is
        // created.
        finish.putExtra("extra.path", state.file.getAbsolutePath());
        broadcastManager.sendBroadcast(finish);

        Intent intent = new Intent();
        intent.setClass(this, AppDownloadService.class);
        int title;
        if (state.finished) {
            // string resource: download finished title
            title = 2131099783;
            intent.setAction("app.download.install");
            intent.putExtra("packagename", task.packageName);
        } else {
            // string resource: download failed title
            title = 2131099782;
            intent.setAction("app.download.download");
            intent.putExtra("task", task);
        }

        state.notification.setProgressVisible(false);
        state.notification.setTitle(IxviLinApplication.getString2(title));
        state.notification.setContentIntent(PendingIntent.getService(this, task.hashCode(),
            intent, PendingIntent.FLAG_UPDATE_CURRENT));
        showNotification(task, state);

        // Install only when the download succeeded and some request asked for auto-install.
        if (state.finished && state.installOnFinish) {
            installApk(state.file);
        }
    }

    /**
     * The APK is made world-readable so the system installer, which runs in another process, can
     * open it; if that fails, nothing is installed.
     */
    private void installApk(File apk) {
        if (!apk.setReadable(true, false)) {
            return;
        }
        PackageManager mgr = IxviLinApplication.getInstance().getPackageManager();
        // A null result means the file could not be parsed as a package, and the method does
        // nothing.
        PackageInfo archiveInfo = mgr.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (archiveInfo != null) {
            try {
                PackageInfo pkgInfo = mgr.getPackageInfo(archiveInfo.packageName, 0);
                // Installed versionCode 5 against archive 5 returns here; archive 6 goes on to
                // launch the installer.
                if (pkgInfo.versionCode >= archiveInfo.versionCode) {
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // nothing to do
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // At most three downloads run at once; further tasks wait in the queue.
        executor = Executors.newFixedThreadPool(3);
        downloadObserver = new DownloadEventListener(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        downloadObserver.register(this, Intent.ACTION_PACKAGE_ADDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the task map is cleared; the running and finished package sets keep their contents.
        downloadTasks.clear();
        executor.shutdown();
        downloadObserver.unregister(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            switch (intent.getAction()) {
            case "app.download.download":
                DownloadInfo task = intent.getParcelableExtra("task");
                final DownloadState state;
                if (downloadTasks.containsKey(task)) {
                    state = downloadTasks.get(task);
                } else {
                    state = new DownloadState();
                    // The target file is derived from the download URL by the cache manager.
                    state.file = CacheManager.instance.getFileFor(task.downloadUrl);
                    state.notification = new NotificationHelper(this, false);
                    state.notification.setTitle(task.name);
                    state.notification.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(
                        this, CleanActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
                    // A failed icon load leaves the notification without a large icon instead of
                    // aborting the request.
                    try {
                        Bitmap icon = ImageLoader.DEFAULT.loadBitmap(task.iconUrl, true);
                        state.notification.setLargeIcon(icon);
                    } catch (RuntimeException e) {
                        // nothing to do
                    }
                    downloadTasks.put(task, state);

                    // Reported once per new task, not on repeated requests for the same task.
                    new AppDownloadEvent().setPackageName(task.packageName).report();
                }

                // Or-ed in, so once any request asks for auto-install the flag stays set for that
                // download.
                state.installOnFinish |= task.autoInstall;
                // A finished download is only installed; a started but unfinished one is left
                // alone, so duplicate requests never start a second download.
                if (state.finished) {
                    if (state.installOnFinish) {
                        installApk(state.file);
                    }
                } else if (!state.started) {
                    state.started = true;
                    startDownload(task, state);
                    executor.execute(new DownloadTask(this, task, state));
                }
                break;
            case "app.download.install":
                String packageName = intent.getStringExtra("packagename");
                // Installs the first finished download whose package matches; unfinished entries
                // are skipped.
                for (Map.Entry<DownloadInfo, DownloadState> entry : downloadTasks.entrySet()) {
                    if (TextUtils.equals(packageName, entry.getKey().packageName)
                        && entry.getValue().finished) {
                        installApk(entry.getValue().file);
                        break;
                    }
                }
            default:
                break;
            }
            // Runs after any non-null intent, which hides the status bar after the user taps a
            // download notification.
            NotificationHelper.collapseStatusBar(this);
        }
        // The system will not restart the service with a null intent after killing it.
        return START_NOT_STICKY;
    }
}
