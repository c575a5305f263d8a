package com.brarofen.p4.background;

import android.app.Notification;
import android.content.Context;

/**
 * The service that hosts background runners.
 */
public interface RunnerHost {

  Context getContext();

  void addForegroundNotification(int id, Notification notification);

  void removeForegroundNotification(int id);
}
