/*
 * Download button of NotificationPromoteLayout. It builds a DownloadInfo for one fixed package and
 * starts AppDownloadService with it. It then disables the button, schedules a state refresh and
 * reports a DOWNLOAD click event.
 */
package com.ixvilin.app.ui.view;

import android.content.Intent;
import android.view.View;

import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.download.AppDownloadService;
import com.ixvilin.download.DownloadInfo;
import com.ixvilin.logging.ClickEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class NotificationPromoteDownloadClickListener implements View.OnClickListener {
    final NotificationPromoteLayout layout;

    NotificationPromoteDownloadClickListener(NotificationPromoteLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        DownloadInfo info = new DownloadInfo();
        // Size, URLs and package name are fixed values for the single promoted app; only the
        // display name comes from a string resource.
        info.fileSize = 4222831;
        info.downloadUrl = "http://upload.cdn.example/explore/notificationinbox-latest.apk";
        info.md5 = "";
        info.packageName = "com.brarofen.notification";
        info.iconUrl = "http://upload.cdn.example/explore/ic_notification_inbox.png";
        info.name = v.getContext().getString(2131099860);
        Intent intent = new Intent();
        intent.setClass(IxviLinApplication.getInstance(), AppDownloadService.class);
        intent.setAction("app.download.download");
        // The DownloadInfo travels as the extra named task, so Intent.putExtra needs it to be
        // Serializable or Parcelable.
        intent.putExtra("task", info);
        IxviLinApplication.getInstance().startService(intent);
        // The button is disabled here, and updateState is posted to run 500 ms later through
        // NotificationPromoteDelayRunnable.
        v.setEnabled(false);
        v.postDelayed(new NotificationPromoteDelayRunnable(this), 500);
        new ClickEvent().setContentIdentity(info.packageName).setTitle(info.name).setUrlFromView(v).setAction(ViewLogPackage.Action.DOWNLOAD).setName(info.packageName).setElement(ViewLogPackage.Element.BUTTON).report();
    }
}
