package com.brarofen.p4.subscribe.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.notification.NotificationController;

/**
 * Shows the subscribe notification, whose tap opens the configured action's page, and counts it.
 */
final class NotificationShowTask implements Runnable {

  static final int NOTIFICATION_ID = 10209;

  private final SubscribeNotificationWatcher watcher;

  NotificationShowTask(SubscribeNotificationWatcher watcher) {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    SubscribeNotificationConfig config = watcher.config;
    Context context = PhoenixApplication.getAppContext();
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (config.action != null && !TextUtils.isEmpty(config.action.url)) {
      intent.setData(Uri.parse(config.action.url));
    }
    intent.setPackage(context.getPackageName());
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    NotificationController.getInstance().showNotification(NOTIFICATION_ID, config.title,
        config.title, config.description, contentIntent, null);
    Config.markSubscribeNotificationShown(System.currentTimeMillis());
    SubscribeNotificationWatcher.logNotificationAction(watcher,
        SubscribeNotificationWatcher.NOTIFICATION_TYPE.SHOW);
  }
}
