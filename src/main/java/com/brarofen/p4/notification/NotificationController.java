package com.brarofen.p4.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.ixvilin.R;
import com.brarofen.p4.PhoenixApplication;

/**
 * Posts and removes the store's notifications (upgrades, pushes, app wash…) on the "store"
 * channel, by their fixed ids.
 */
public final class NotificationController {

  public static final String CHANNEL_ID = "store";

  /** What a notification was about; clicks are reported per type. */
  public enum NotificationType {
    IMPORTANT_APP_UPGRADE, PUSH
  }

  private static NotificationController instance;

  private final NotificationManager notificationManager;

  private NotificationController(Context context) {
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
      notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.store_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
    }
  }

  public static synchronized NotificationController getInstance() {
    if (instance == null) {
      instance = new NotificationController(PhoenixApplication.getAppContext());
    }
    return instance;
  }

  public void notify(int id, Notification notification) {
    notificationManager.notify(id, notification);
  }

  /**
   * Posts a plain notification: its ticker, title and text, what a tap opens and what its
   * dismissal sends.
   */
  public void showNotification(int id, String ticker, String title, String message,
      PendingIntent contentIntent, PendingIntent deleteIntent) {
    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? new Notification.Builder(PhoenixApplication.getAppContext(), CHANNEL_ID)
        : new Notification.Builder(PhoenixApplication.getAppContext());
    builder.setTicker(ticker).setContentTitle(title).setContentText(message)
        .setContentIntent(contentIntent).setDeleteIntent(deleteIntent)
        .setWhen(System.currentTimeMillis()).setAutoCancel(true).setSmallIcon(R.drawable.stat_icon);
    notify(id, builder.build());
  }

  public void cancel(int id) {
    notificationManager.cancel(id);
  }

  public void cancelNotification(int id) {
    cancel(id);
  }
}
