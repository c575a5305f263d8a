package com.brarofen.p4.download.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ixvilin.R;

/**
 * Posts through the system's NotificationManager on the "downloads" channel.
 */
public class DefaultNotificationHelper implements NotificationHelper {

  public static final String CHANNEL_ID = "downloads";

  private final NotificationManager notificationManager;

  public DefaultNotificationHelper(Context context) {
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
      notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.download_channel_name), NotificationManager.IMPORTANCE_LOW));
    }
  }

  @Override
  public void show(long id, Notification notification) {
    notificationManager.notify((int) id, notification);
  }

  @Override
  public void cancel(long id) {
    notificationManager.cancel((int) id);
  }
}
