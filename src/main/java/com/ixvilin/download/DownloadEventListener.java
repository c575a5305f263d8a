/*
 * Handles package events by removing the package from the service's static finished set. It also
 * resets each finished task for that package in the static task map: finished is cleared, the file
 * is deleted and the notification is cancelled.
 */
package com.ixvilin.download;

import android.text.TextUtils;

import com.ixvilin.utils.PackageChangeReceiver;

import java.util.Map;

class DownloadEventListener extends PackageChangeReceiver {

    final AppDownloadService service;

    DownloadEventListener(AppDownloadService service) {
        this.service = service;
    }

    @Override
    protected void onPackageEvent(String action, String packageName) {
        AppDownloadService.finishedPackages.remove(packageName);
        for (Map.Entry<DownloadInfo, DownloadState> entry : AppDownloadService.downloadTasks.entrySet()) {
            // TextUtils.equals treats two nulls as equal, so a null package name matches tasks
            // whose packageName is also null.
            if (TextUtils.equals(packageName, entry.getKey().packageName)
                    && entry.getValue().finished) {
                entry.getValue().finished = false;
                entry.getValue().file.delete();
                service.cancelNotification(entry.getKey());
            }
        }
    }
}
