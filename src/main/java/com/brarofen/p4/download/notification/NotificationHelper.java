package com.brarofen.p4.download.notification;

import android.app.Notification;

/**
 * Shows and removes the download notifications.
 */
public interface NotificationHelper {

  void show(long id, Notification notification);

  void cancel(long id);
}
