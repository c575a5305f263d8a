package com.brarofen.p4.download.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.AppInstaller;
import com.brarofen.p4.download.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification of each visible download: its progress while it runs, "paused" or "failed"
 * when it stops, and "downloaded" when done. A downloaded app's notification opens the installer;
 * it goes away when the app gets installed. Other notifications open the downloads screen.
 */
public final class CommonDownloadNotifier {

  public static final int NOTIFICATION_ID_BASE = 20000;
  static final String MY_THINGS_ACTIVITY = "com.brarofen.p4.activity.MyThingsActivity";

  private static CommonDownloadNotifier instance;

  private final Context context;
  private final NotificationHelper helper;
  private final Map<String, Integer> idsByIdentity = new HashMap<String, Integer>();

  CommonDownloadNotifier(Context context, NotificationHelper helper) {
    this.context = context;
    this.helper = helper;
  }

  public static synchronized CommonDownloadNotifier getInstance() {
    if (instance == null) {
      Context context = PhoenixApplication.getAppContext();
      instance = new CommonDownloadNotifier(context, new DefaultNotificationHelper(context));
    }
    return instance;
  }

  public static int notificationIdOf(DownloadInfo info) {
    return NOTIFICATION_ID_BASE + (int) (info.getId() % 10000);
  }

  public final void onDownloadChanged(DownloadInfo info) {
    if (!info.isVisible()) {
      return;
    }
    int id = notificationIdOf(info);
    DownloadInfo.Status status = info.getStatus();
    if (status == DownloadInfo.Status.CANCELED || status == DownloadInfo.Status.DELETED) {
      helper.cancel(id);
      return;
    }
    synchronized (idsByIdentity) {
      if (info.getIdentity() != null) {
        idsByIdentity.put(info.getIdentity(), id);
      }
    }
    Notification.Builder builder = new Notification.Builder(context, DefaultNotificationHelper.CHANNEL_ID)
        .setSmallIcon(R.drawable.stat_icon)
        .setContentTitle(info.getTitle() != null ? info.getTitle() : info.getUrl())
        .setWhen(info.getCreatedTime())
        .setShowWhen(true);
    Intent open;
    switch (status) {
      case SUCCESS:
        builder.setContentText(context.getString(R.string.download_notify_success,
            TextUtil.formatSizeInfo(info.getTotalBytes())));
        builder.setAutoCancel(true);
        open = info.getContentType() == DownloadInfo.ContentType.APP
            ? AppInstaller.buildInstallIntent(info.getFilePath()) : openDownloadsIntent(info);
        break;
      case FAILED:
        builder.setContentText(context.getString(R.string.download_notify_failed));
        builder.setAutoCancel(true);
        open = openDownloadsIntent(info);
        break;
      case PAUSED:
        builder.setContentText(context.getString(R.string.download_notify_paused));
        builder.setProgress(100, percentOf(info), false);
        open = openDownloadsIntent(info);
        break;
      default:
        builder.setContentText(context.getString(R.string.download_notify_downloading,
            percentOf(info)));
        builder.setProgress(100, percentOf(info), info.getTotalBytes() <= 0);
        builder.setOngoing(true);
        open = openDownloadsIntent(info);
        break;
    }
    builder.setContentIntent(PendingIntent.getActivity(context, id, open,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    helper.show(id, builder.build());
  }

  public final void cancel(String identity) {
    Integer id;
    synchronized (idsByIdentity) {
      id = idsByIdentity.remove(identity);
    }
    if (id != null) {
      helper.cancel(id);
    }
  }

  static int percentOf(DownloadInfo info) {
    long total = info.getTotalBytes();
    return total <= 0 ? 0 : (int) Math.min(100, info.getDownloadedBytes() * 100 / total);
  }

  private Intent openDownloadsIntent(DownloadInfo info) {
    Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("wdj://manage/download"));
    intent.setClassName(context, MY_THINGS_ACTIVITY);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }
}
