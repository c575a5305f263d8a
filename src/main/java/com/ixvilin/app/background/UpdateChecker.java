/*
 * Static entry points for update checks: a check started from the service, a delayed check tied to
 * an activity's container view, and display of an update that is already downloaded. The active
 * flag and pendingUpdate are shared with UpdateInfoCallbackImpl, which stores new update info only
 * while active is set, and reset clears both.
 */
package com.ixvilin.app.background;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.view.UpdateDialog;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.update.UpdateInfo;
import com.ixvilin.update.UpdateInfoCallback;
import com.ixvilin.utils.FileHashUtils;
import com.ixvilin.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class UpdateChecker {

    static boolean active = false;

    static UpdateInfo pendingUpdate;

    public static void checkNightly(WatchDogService service) {
        Calendar cal = Calendar.getInstance();
        // A check starts only when this is called during hour 23 of local time; calls at other
        // hours do nothing.
        if (23 == cal.get(Calendar.HOUR_OF_DAY)) {
            IxviLinApplication.executor.execute(new UpdateInfoCallback());
        }
    }

    public static void scheduleCheck(Activity ac) {
        active = true;
        final ViewGroup container = (ViewGroup) ac.findViewById(R.id.container);
        // check for updates after a 10s delay
        container.postDelayed(new UpdateCheckRunnable(container), 10 * 1000);
    }

    public static void reset(CleanActivity ac) {
        active = false;
        pendingUpdate = null;
    }

    public static boolean showDownloadedUpdate(ViewGroup container) {
        boolean result = false;
        if (pendingUpdate != null) {
            // The downloaded package is looked up in the cache by its download URL.
            File apkFile = CacheManager.instance.getFileFor(pendingUpdate.downloadUrl);
            try {
                // The dialog is shown only if the cached file's MD5 equals the expected one; a
                // mismatch or a hashing failure leaves the result false.
                if (TextUtils.equals(FileHashUtils.computeMd5(apkFile), pendingUpdate.md5)) {
                    result = UpdateDialog.show(pendingUpdate, container, true);
                }
            } catch (IOException e) {
                Logger.error("calculate update apk md5 failed", e);
            }
        }
        return result;
    }
}
